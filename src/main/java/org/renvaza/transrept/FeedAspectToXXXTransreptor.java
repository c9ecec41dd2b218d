/*
 * Converts a representation carrying a feed aspect into XML text, or into any other aspect the
 * kernel can derive from that text. supports accepts any source holding IAspectFeed, whatever the
 * target. transrepresent writes the feed out with ROME, and when the requested class is not
 * IAspectString it asks the kernel for a second conversion. Both static Class fields are resolved
 * by name on first use and then cached.
 */
package org.renvaza.transrept;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.WireFeedOutput;
import com.ten60.netkernel.urii.IURAspect;
import com.ten60.netkernel.urii.IURRepresentation;
import com.ten60.netkernel.urii.aspect.StringAspect;

import org.renvaza.aspect.IAspectFeed;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.INKFRequestReadOnly;
import org.ten60.netkernel.layer1.nkf.INKFResponse;
import org.ten60.netkernel.layer1.nkf.impl.NKFTransreptorImpl;

public class FeedAspectToXXXTransreptor extends NKFTransreptorImpl
	{
	/**
	 * Stays null until supports or transrepresent first needs it; after that it holds the loaded
	 * interface.
	 */
	static Class iAspectFeedClass;
	static Class iAspectStringClass;
	
	public boolean supports(IURRepresentation aFrom, Class aTo)
		{
		// The target class aTo is ignored, so this transreptor claims every conversion from a
		// feed.
		return aFrom.hasAspect(iAspectFeedClass == null ? iAspectFeedClass=classForName("org.renvaza.aspect.IAspectFeed"):iAspectFeedClass);
		}

	protected void transrepresent(INKFConvenienceHelper context) throws Exception
		{
		IAspectFeed fa = (IAspectFeed) context.sourceAspect(INKFRequestReadOnly.URI_SYSTEM, iAspectFeedClass == null ? iAspectFeedClass=classForName("org.renvaza.aspect.IAspectFeed"):iAspectFeedClass);
		// Takes the held feed rather than a clone, which avoids the copy that getFeed would make.
		SyndFeed f = fa.getFeedExpertsOnly();
		Class to = context.getThisRequest().getAspectClass();
		WireFeedOutput wfo = new WireFeedOutput();
		// createWireFeed turns the common SyndFeed model back into a concrete RSS or Atom form,
		// and WireFeedOutput serializes that to an XML string.
		String s = wfo.outputString(f.createWireFeed());
		IURAspect result =  new StringAspect(s);
		// The XML string is handed back as-is for a string target; any other target, a binary
		// stream among them, is converted from the string aspect.
		if(!to.equals(iAspectStringClass == null ? iAspectStringClass=classForName("com.ten60.netkernel.urii.aspect.IAspectString"):iAspectStringClass))
			{
			result = context.transrept(result, to);
			}
		INKFResponse resp = context.createResponseFrom(result);
		// The response is tagged text/xml even when the result was converted to another aspect.
		resp.setMimeType("text/xml");
		}

	static Class classForName(String name)
		{
		try
			{
			return Class.forName(name);
			}
		catch (ClassNotFoundException e)
			{
			// A missing class surfaces as the unchecked NoClassDefFoundError, so supports, which
			// declares no checked exceptions, can still call this helper.
			throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}
