/*
 * Turns a URL aspect into an XDA document holding a single url element with the host, port and
 * file of the URL. supports needs a target that is IAspectXDA or one of its supertypes, and a
 * source carrying IAspectURL. transrepresent reads a fresh URL copy and writes the element as
 * text, escaping & and <. It then parses that text into a DOM and returns it as a DOMXDAAspect.
 */
package org.renvaza.transrept;

import com.ten60.netkernel.urii.IURRepresentation;

import java.io.StringReader;
import java.net.URL;

import org.renvaza.aspect.IAspectURL;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.INKFRequestReadOnly;
import org.ten60.netkernel.layer1.nkf.impl.NKFTransreptorImpl;
import org.ten60.netkernel.xml.representation.DOMXDAAspect;
import org.ten60.netkernel.xml.util.XMLUtils;
import org.ten60.netkernel.xml.xda.DOMXDA;
import org.w3c.dom.Document;

public class URLAspectToXDATransreptor extends NKFTransreptorImpl
	{
	static Class iAspectXdaClass;
	static Class iAspectUrlClass;
	
	public boolean supports(IURRepresentation aFrom, Class aTo)
		{
		return aTo.isAssignableFrom(iAspectXdaClass == null ? iAspectXdaClass=classForName("org.ten60.netkernel.xml.representation.IAspectXDA"):iAspectXdaClass)
			&& aFrom.hasAspect(iAspectUrlClass == null ? iAspectUrlClass=classForName("org.renvaza.aspect.IAspectURL"):iAspectUrlClass);
		}

	protected void transrepresent(INKFConvenienceHelper context) throws Exception
		{
		IAspectURL urlAspect = (IAspectURL) context.sourceAspect(INKFRequestReadOnly.URI_SYSTEM, iAspectUrlClass == null ? iAspectUrlClass=classForName("org.renvaza.aspect.IAspectURL"):iAspectUrlClass);
		URL url = urlAspect.getURL();
		String urlString = new StringBuffer("<url>").append( escape(url.getHost()) ).append(":").append(url.getPort()).append( escape(url.getFile()) ).append("</url>").toString();
		Document doc = XMLUtils.parse( new StringReader(urlString) );
		DOMXDA domDoc = new DOMXDA( doc );

		context.createResponseFrom( new DOMXDAAspect( domDoc ) );
		}

	/** Escapes & and < so that host or query text keeps the string valid XML. */
	static String escape(String text)
		{
		// & must be replaced first, because doing < first would turn the & of each new &lt; into
		// &amp;lt;.
		return text.replace("&", "&amp;").replace("<", "&lt;");
		}

	static Class classForName(String name)
		{
		try
			{
			return Class.forName(name);
			}
		catch (ClassNotFoundException e)
			{
			// A missing class becomes an unchecked NoClassDefFoundError, which lets supports call
			// this helper without a throws clause.
			throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}
