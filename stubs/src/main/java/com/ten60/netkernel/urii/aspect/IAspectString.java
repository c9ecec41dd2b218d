/* Stands in for the NetKernel host, which no registry serves: a resource as text. */
package com.ten60.netkernel.urii.aspect;

import com.ten60.netkernel.urii.IURAspect;

public interface IAspectString extends IURAspect
	{
	public String getString();
	}
