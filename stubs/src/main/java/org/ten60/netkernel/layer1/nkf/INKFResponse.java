/* Stands in for the NetKernel host, which no registry serves: the result that an accessor or transreptor answers with. */
package org.ten60.netkernel.layer1.nkf;

public interface INKFResponse
	{
	public void setMimeType(String aMimeType);
	}
