/* Stands in for the NetKernel host, which no registry serves: a sub-request that an accessor builds. */
package org.ten60.netkernel.layer1.nkf;

import com.ten60.netkernel.urii.IURAspect;

public interface INKFRequest extends INKFRequestReadOnly
	{
	/** The stand-in serves source requests only, whatever type is set. */
	public void setRequestType(int aType);

	public void addArgument(String aName, String aUri);

	public void addArgument(String aName, IURAspect aAspect);

	public void setAspectClass(Class aClass);
	}
