/* Stands in for the NetKernel host, which no registry serves: marks every aspect, one form of a resource. */
package com.ten60.netkernel.urii;

public interface IURAspect
	{
	}
