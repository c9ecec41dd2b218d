/* Stands in for the NetKernel host, which no registry serves: the base of a transreptor, which converts one aspect to another. */
package org.ten60.netkernel.layer1.nkf.impl;

import com.ten60.netkernel.urii.IURRepresentation;

import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;

public abstract class NKFTransreptorImpl
	{
	public abstract boolean supports(IURRepresentation aFrom, Class aTo);

	protected abstract void transrepresent(INKFConvenienceHelper context) throws Exception;
	}
