/* Stands in for the NetKernel host, which no registry serves: a failed request; its message holds the id and the text. */
package com.ten60.netkernel.util;

public class NetKernelException extends Exception
	{
	public NetKernelException(String aMessage)
		{
		super(aMessage);
		}

	/** The last argument is not used by the stand-in. */
	public NetKernelException(String aId, String aMessage, String aOther)
		{
		super(aId + ": " + aMessage);
		}
	}
