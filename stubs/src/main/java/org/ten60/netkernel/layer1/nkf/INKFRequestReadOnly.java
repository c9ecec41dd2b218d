/* Stands in for the NetKernel host, which no registry serves: a request as an accessor or transreptor reads it. */
package org.ten60.netkernel.layer1.nkf;

public interface INKFRequestReadOnly
	{
	/** The source aspect that a transreptor converts. */
	public static final String URI_SYSTEM = "this:param:system";

	/** The URI passed for an argument, or null where an aspect was passed. */
	public String getArgument(String aName);

	public String getActiveType();

	public Class getAspectClass();
	}
