/* Stands in for the NetKernel host, which no registry serves: parses XML with the JDK's parser. */
package org.ten60.netkernel.xml.util;

import java.io.Reader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XMLUtils
	{
	public static Document parse(Reader aReader) throws Exception
		{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(aReader));
		}
	}
