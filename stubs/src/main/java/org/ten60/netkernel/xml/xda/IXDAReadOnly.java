/* Stands in for the NetKernel host, which no registry serves: reads an XML document through XPath. */
package org.ten60.netkernel.xml.xda;

public interface IXDAReadOnly
	{
	public String getText(String aXPath, boolean aTrim) throws Exception;

	public IXDAReadOnlyIterator readOnlyIterator(String aXPath) throws Exception;
	}
