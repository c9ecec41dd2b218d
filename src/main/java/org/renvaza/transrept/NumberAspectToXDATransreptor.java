/*
 * Turns a number aspect into an XML document of the form <number>n</number>, wrapped as an XDA
 * aspect. supports requires the target to be IAspectXDA or one of its supertypes, and the source
 * to hold the concrete NumberAspect class. transrepresent then reads the value through the
 * IAspectNumber interface, builds the markup as text and parses it into a DOM.
 */
package org.renvaza.transrept;

import com.ten60.netkernel.urii.IURRepresentation;

import java.io.StringReader;

import org.renvaza.aspect.IAspectNumber;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.INKFRequestReadOnly;
import org.ten60.netkernel.layer1.nkf.impl.NKFTransreptorImpl;
import org.ten60.netkernel.xml.representation.DOMXDAAspect;
import org.ten60.netkernel.xml.util.XMLUtils;
import org.ten60.netkernel.xml.xda.DOMXDA;
import org.w3c.dom.Document;

public class NumberAspectToXDATransreptor extends NKFTransreptorImpl
	{
	static Class iAspectXdaClass;
	/**
	 * supports tests for this concrete class, while transrepresent fetches the source through the
	 * interface cached in iAspectNumberClass.
	 */
	static Class numberAspectClass;
	static Class iAspectNumberClass;
	
	public boolean supports(IURRepresentation aFrom, Class aTo)
		{
		// isAssignableFrom is called on the target, so a request for IAspectXDA itself or for any
		// type it extends passes.
		return aTo.isAssignableFrom(iAspectXdaClass == null ? iAspectXdaClass=classForName("org.ten60.netkernel.xml.representation.IAspectXDA"):iAspectXdaClass)
			&& aFrom.hasAspect(numberAspectClass == null ? numberAspectClass=classForName("org.renvaza.aspect.NumberAspect"):numberAspectClass);
		}

	protected void transrepresent(INKFConvenienceHelper context) throws Exception
		{
		IAspectNumber numberAspect = (IAspectNumber) context.sourceAspect(INKFRequestReadOnly.URI_SYSTEM, iAspectNumberClass == null ? iAspectNumberClass=classForName("org.renvaza.aspect.IAspectNumber"):iAspectNumberClass);
		Integer number = numberAspect.getNumber();
		// For 42 this builds <number>42</number>, and -7 gives <number>-7</number>; digits and the
		// minus sign need no XML escaping.
		String numberString = new StringBuffer("<number>").append( number.toString() ).append("</number>").toString();
		Document doc = XMLUtils.parse(new StringReader(numberString));
		// The parsed DOM is wrapped twice, first as a DOMXDA document and then as the DOMXDAAspect
		// handed to the response.
		DOMXDA domDoc = new DOMXDA( doc );

		context.createResponseFrom( new DOMXDAAspect( domDoc ) );
		}

	static Class classForName(String name)
		{
		try
			{
			return Class.forName(name);
			}
		catch (ClassNotFoundException e)
			{
			throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}
