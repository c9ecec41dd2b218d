/* Stands in for the NetKernel host, which no registry serves: a resource as it was answered, with its aspect. */
package com.ten60.netkernel.urii;

public interface IURRepresentation
	{
	public boolean hasAspect(Class aClass);

	public IURAspect getAspect(Class aClass);
	}
