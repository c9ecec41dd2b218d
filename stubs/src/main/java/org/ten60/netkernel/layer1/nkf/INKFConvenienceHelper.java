/* Stands in for the NetKernel host, which no registry serves: what an accessor or transreptor is handed to do its work. */
package org.ten60.netkernel.layer1.nkf;

import com.ten60.netkernel.urii.IURAspect;
import com.ten60.netkernel.urii.IURRepresentation;

public interface INKFConvenienceHelper
	{
	public IURAspect sourceAspect(String aUri, Class aClass) throws Exception;

	public INKFRequestReadOnly getThisRequest();

	public INKFRequest createSubRequest(String aUri) throws Exception;

	public IURRepresentation issueSubRequest(INKFRequest aRequest) throws Exception;

	public IURAspect issueSubRequestForAspect(INKFRequest aRequest) throws Exception;

	public INKFResponse createResponseFrom(IURAspect aAspect);

	public IURAspect transrept(IURAspect aAspect, Class aClass) throws Exception;
	}
