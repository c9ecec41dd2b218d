/* Stands in for the NetKernel host, which no registry serves: a resource as an XML document read through XPath. */
package org.ten60.netkernel.xml.representation;

public interface IAspectXDA extends IXAspect
	{
	}
