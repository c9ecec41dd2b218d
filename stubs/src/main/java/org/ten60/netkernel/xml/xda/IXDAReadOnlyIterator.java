/* Stands in for the NetKernel host, which no registry serves: steps through the nodes an XPath selects; getText reads from the current one. */
package org.ten60.netkernel.xml.xda;

public interface IXDAReadOnlyIterator extends IXDAReadOnly
	{
	public boolean hasNext();

	public void next();
	}
