/*
 * Parses feed XML from any source into a FeedAspect. supports looks only at the target and accepts
 * IAspectFeed or its supertypes regardless of source, so the conversion depends on the kernel
 * supplying the source as a string aspect. transrepresent hands that string to ROME's
 * WireFeedInput and wraps the resulting SyndFeedImpl.
 */
package org.renvaza.transrept;

import com.sun.syndication.feed.synd.SyndFeedImpl;
import com.sun.syndication.io.WireFeedInput;
import com.ten60.netkernel.urii.IURRepresentation;
import com.ten60.netkernel.urii.aspect.IAspectString;

import java.io.StringReader;

import org.renvaza.aspect.FeedAspect;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.INKFRequestReadOnly;
import org.ten60.netkernel.layer1.nkf.impl.NKFTransreptorImpl;

public class XXXToFeedAspectTransreptor extends NKFTransreptorImpl
	{
	static Class iAspectFeedClass;
	static Class iAspectStringClass;
	
	public boolean supports(IURRepresentation aFrom, Class aTo)
		{
		// The source aFrom is not checked here; a source that cannot become a string fails later,
		// inside transrepresent.
		return aTo.isAssignableFrom(iAspectFeedClass == null ? iAspectFeedClass=classForName("org.renvaza.aspect.IAspectFeed"):iAspectFeedClass);
		}

	protected void transrepresent(INKFConvenienceHelper context) throws Exception
		{
		// Transrepresent the source representation to a String Aspect
		IAspectString sa = (IAspectString) context.sourceAspect(INKFRequestReadOnly.URI_SYSTEM, iAspectStringClass == null ? iAspectStringClass=classForName("com.ten60.netkernel.urii.aspect.IAspectString"):iAspectStringClass);
		// Instantiate parser
		WireFeedInput wfi =  new WireFeedInput();
		// Process string into SyndFeed (rome implementation)
		SyndFeedImpl sfi = new SyndFeedImpl(wfi.build(new StringReader(sa.getString())));
		// Parse failures from wfi.build, such as input that is not a supported feed format, leave
		// before this line and propagate out of transrepresent, so no aspect is created.
		FeedAspect fa = new FeedAspect(sfi);

		// Return representation as FeedAspect
		context.createResponseFrom(fa);
		}

	static Class classForName(String name)
		{
		try
			{
			return Class.forName(name);
			}
		catch (ClassNotFoundException e)
			{
			// Turning ClassNotFoundException into an Error lets supports, which declares no
			// checked exceptions, resolve classes lazily.
			throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}
