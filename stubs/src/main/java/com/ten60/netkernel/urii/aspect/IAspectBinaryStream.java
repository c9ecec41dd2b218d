/* Stands in for the NetKernel host, which no registry serves: a resource as bytes; only its name is used here. */
package com.ten60.netkernel.urii.aspect;

import com.ten60.netkernel.urii.IURAspect;

public interface IAspectBinaryStream extends IURAspect
	{
	}
