/* Stands in for the NetKernel host, which no registry serves: a resource as an XML document. */
package org.ten60.netkernel.xml.representation;

import com.ten60.netkernel.urii.IURAspect;

import org.ten60.netkernel.xml.xda.IXDAReadOnly;

public interface IXAspect extends IURAspect
	{
	public IXDAReadOnly getXDA();
	}
