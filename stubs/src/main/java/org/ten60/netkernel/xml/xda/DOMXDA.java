/* Stands in for the NetKernel host, which no registry serves: an XML document, or the nodes an XPath selected from it, read with the JDK's XPath. */
package org.ten60.netkernel.xml.xda;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DOMXDA implements IXDAReadOnlyIterator
	{
	private Node mNode;
	private NodeList mNodes;
	private int mNext;

	public DOMXDA(Document aDocument)
		{
		mNode = aDocument;
		}

	private DOMXDA(NodeList aNodes)
		{
		mNodes = aNodes;
		}

	public String getText(String aXPath, boolean aTrim) throws Exception
		{
		String text = XPathFactory.newInstance().newXPath().evaluate(aXPath, mNode);
		return aTrim ? text.trim() : text;
		}

	public IXDAReadOnlyIterator readOnlyIterator(String aXPath) throws Exception
		{
		return new DOMXDA((NodeList) XPathFactory.newInstance().newXPath().evaluate(aXPath, mNode, XPathConstants.NODESET));
		}

	public boolean hasNext()
		{
		return mNodes != null && mNext < mNodes.getLength();
		}

	public void next()
		{
		mNode = mNodes.item(mNext++);
		}
	}
