/*
 * Builds a URL aspect from the text of the root url element of an XML document. supports requires
 * a target that is IAspectURL or one of its supertypes, and a source with IAspectXDA.
 * transrepresent parses the text with java.net.URL and wraps the result in a URLAspect.
 */
package org.renvaza.transrept;

import com.ten60.netkernel.urii.IURRepresentation;

import java.net.URL;

import org.renvaza.aspect.URLAspect;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.INKFRequestReadOnly;
import org.ten60.netkernel.layer1.nkf.impl.NKFTransreptorImpl;
import org.ten60.netkernel.xml.representation.IAspectXDA;
import org.ten60.netkernel.xml.xda.IXDAReadOnly;

public class XDAAspectToURLTransreptor extends NKFTransreptorImpl
	{
	static Class iAspectUrlClass;
	static Class iAspectXdaClass;
	
	public boolean supports(IURRepresentation aFrom, Class aTo)
		{
		return aTo.isAssignableFrom(iAspectUrlClass == null ? iAspectUrlClass=classForName("org.renvaza.aspect.IAspectURL"):iAspectUrlClass)
		    && aFrom.hasAspect(iAspectXdaClass == null ? iAspectXdaClass=classForName("org.ten60.netkernel.xml.representation.IAspectXDA"):iAspectXdaClass);
		}

	protected void transrepresent(INKFConvenienceHelper context) throws Exception
		{
		IAspectXDA xdaAspect = (IAspectXDA) context.sourceAspect(INKFRequestReadOnly.URI_SYSTEM, iAspectXdaClass == null ? iAspectXdaClass=classForName("org.ten60.netkernel.xml.representation.IAspectXDA"):iAspectXdaClass );
		IXDAReadOnly xdaDoc = xdaAspect.getXDA();
		String urlString = xdaDoc.getText("/url", true);
		URL url = new URL( urlString );
		URLAspect urlAspect = new URLAspect(url);
		context.createResponseFrom( urlAspect );
		}

	static Class classForName(String name)
		{
		try
			{
			return Class.forName(name);
			}
		catch (ClassNotFoundException e)
			{
			// Missing classes are rethrown as the unchecked NoClassDefFoundError so supports can
			// use this helper without declaring exceptions.
			throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}
