/*
 * Reads a number back out of an XML document: the text of the root number element becomes a
 * NumberAspect. supports requires a target that is IAspectNumber or one of its supertypes, and a
 * source holding the concrete DOMXDAAspect class. transrepresent reads the source through the
 * IAspectXDA interface.
 */
package org.renvaza.transrept;

import com.ten60.netkernel.urii.IURRepresentation;

import org.renvaza.aspect.NumberAspect;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.INKFRequestReadOnly;
import org.ten60.netkernel.layer1.nkf.impl.NKFTransreptorImpl;
import org.ten60.netkernel.xml.representation.IAspectXDA;
import org.ten60.netkernel.xml.xda.IXDAReadOnly;

public class XDAAspectToNumberTransreptor extends NKFTransreptorImpl
	{
	static Class iAspectNumberClass;
	/**
	 * supports tests for this concrete class, but transrepresent requests the source through the
	 * IAspectXDA interface cached below.
	 */
	static Class domXdaAspectClass;
	static Class iAspectXdaClass;
	
	public boolean supports(IURRepresentation aFrom, Class aTo)
		{
		return aTo.isAssignableFrom(iAspectNumberClass == null ? iAspectNumberClass=classForName("org.renvaza.aspect.IAspectNumber"):iAspectNumberClass) 
			&& aFrom.hasAspect(domXdaAspectClass == null ? domXdaAspectClass=classForName("org.ten60.netkernel.xml.representation.DOMXDAAspect"):domXdaAspectClass);
		}

	protected void transrepresent(INKFConvenienceHelper context) throws Exception
		{
		IAspectXDA xdaAspect = (IAspectXDA) context.sourceAspect(INKFRequestReadOnly.URI_SYSTEM, iAspectXdaClass == null ? iAspectXdaClass=classForName("org.ten60.netkernel.xml.representation.IAspectXDA"):iAspectXdaClass );
		IXDAReadOnly xdaDoc = xdaAspect.getXDA();
		String numberString = xdaDoc.getText("/number", true);
		// new Integer accepts decimal integer text only: 42 works, but 4.5, empty text or
		// 3000000000 (above Integer.MAX_VALUE) throw NumberFormatException out of transrepresent.
		Integer number = new Integer(numberString);
		NumberAspect numberAspect = new NumberAspect(number);
		// The new NumberAspect owns this Integer; later getNumber calls return copies of it.
		context.createResponseFrom( numberAspect );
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
