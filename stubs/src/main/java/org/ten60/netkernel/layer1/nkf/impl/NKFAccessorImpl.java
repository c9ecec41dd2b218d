/* Stands in for the NetKernel host, which no registry serves: the base of an accessor, which answers the active URIs it is mapped to. */
package org.ten60.netkernel.layer1.nkf.impl;

import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;

public abstract class NKFAccessorImpl
	{
	/** The stand-in kernel makes one instance per mapping and uses neither setting. */
	public NKFAccessorImpl(boolean aFlag, int aValue)
		{
		}

	public abstract void processRequest(INKFConvenienceHelper context) throws Exception;
	}
