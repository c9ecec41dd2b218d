/*
 * Fetches every feed URL listed in the feeds parameter document through active:httpGet and merges
 * them into one feed, returned as a FeedAspect. The first fetched feed is the base. Each later
 * feed's entries are appended to the base feed's entry list in document order, so the result keeps
 * the first feed's metadata.
 */
package org.renvaza.accessor;

import com.sun.syndication.feed.synd.SyndFeed;

import java.util.Iterator;
import java.util.List;

import org.renvaza.aspect.FeedAspect;
import org.renvaza.aspect.IAspectFeed;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.INKFRequest;
import org.ten60.netkernel.layer1.nkf.impl.NKFAccessorImpl;
import org.ten60.netkernel.xml.representation.IXAspect;
import org.ten60.netkernel.xml.xda.IXDAReadOnly;
import org.ten60.netkernel.xml.xda.IXDAReadOnlyIterator;

public class FetchAccessor extends NKFAccessorImpl {

	public FetchAccessor() {
		super(true, 1);
	}

	public void processRequest(INKFConvenienceHelper context) throws Exception {
		SyndFeed feed = null;
		SyndFeed feedMain = null;
		List mainFeedList = null;
		IAspectFeed feedAspect = null;
		boolean firstFeed = true;

		IXAspect feeds = (IXAspect) context.sourceAspect("this:param:feeds",
				IXAspect.class);

		IXDAReadOnly roDoc = feeds.getXDA();
		IXDAReadOnlyIterator iter = roDoc.readOnlyIterator("/feeds/url");
		
		//foreach feed URL
		String url = null;
		while (iter.hasNext()) 
		{
			// The iterator must be advanced before reading, since getText with "." reads relative
			// to the current /feeds/url node.
			iter.next();
			
			//get URL
			url = iter.getText(".", true);
		
			//fetch feed
			INKFRequest request;
			request = context.createSubRequest("active:httpGet");
			request.setRequestType(1);
			request.addArgument("url", url);
			request.setAspectClass(IAspectFeed.class);
			feedAspect = (IAspectFeed) context.issueSubRequest(request)
					.getAspect(IAspectFeed.class);

			// Only the first feed supplies the result's title and other metadata; later feeds
			// contribute entries alone. For URLs A, B, C the result holds A's entries, then B's,
			// then C's.
			if (firstFeed) // first feed
			{
				feedMain = feedAspect.getFeed();
				mainFeedList = feedMain.getEntries();
				firstFeed = false;
			} else // second and next feeds
			{
				//get next feed 
				feed = feedAspect.getFeedExpertsOnly();

				//merge feed into main feed list
				Iterator it = feed.getEntries().iterator();
				while (it.hasNext()) 
				{
					Object e = it.next();
					// No duplicate check is made, so an entry present in two feeds appears twice.
					mainFeedList.add(e);
				}
			}

		} //while
		
		
		//return merged feeds in one aspect
		FeedAspect fa = new FeedAspect(feedMain);
		context.createResponseFrom(fa);
	}
}
