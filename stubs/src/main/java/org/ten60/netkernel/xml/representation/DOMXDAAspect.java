/* Stands in for the NetKernel host, which no registry serves: holds an XML document. */
package org.ten60.netkernel.xml.representation;

import org.ten60.netkernel.xml.xda.DOMXDA;
import org.ten60.netkernel.xml.xda.IXDAReadOnly;

public class DOMXDAAspect implements IAspectXDA
	{
	private DOMXDA mXDA;

	public DOMXDAAspect(DOMXDA aXDA)
		{
		mXDA = aXDA;
		}

	public IXDAReadOnly getXDA()
		{
		return mXDA;
		}
	}
