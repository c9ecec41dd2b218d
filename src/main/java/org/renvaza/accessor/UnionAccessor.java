/*
 * Appends all entries of feed2 to feed1's entry list and returns feed1. The result keeps feed1's
 * metadata, with feed1's entries first and then feed2's in order.
 */
package org.renvaza.accessor;

import com.sun.syndication.feed.synd.SyndFeed;

import java.util.Iterator;
import java.util.List;

import org.renvaza.aspect.FeedAspect;
import org.renvaza.aspect.IAspectFeed;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.impl.NKFAccessorImpl;

public class UnionAccessor extends NKFAccessorImpl {

	public UnionAccessor() {
		super(true, 1);
	}

	public void processRequest(INKFConvenienceHelper context) throws Exception {
		//get feed aspects
		IAspectFeed fa1 = (IAspectFeed) context.sourceAspect("this:param:feed1", IAspectFeed.class);
		IAspectFeed fa2 = (IAspectFeed) context.sourceAspect("this:param:feed2", IAspectFeed.class);

		//merge feeds in first feed
		SyndFeed f1 = fa1.getFeed();
		SyndFeed f2 = fa2.getFeedExpertsOnly();
		// Entries go into the list obtained from f1, so the merged result relies on that list
		// being the one f1 holds. Duplicates across both feeds are kept.
		List e1 = f1.getEntries();
		Iterator it = f2.getEntries().iterator();
		while (it.hasNext()) 
		{
			Object e = it.next();
			e1.add(e);
		}
		
		//return result feed
		IAspectFeed fa = new FeedAspect(f1);
		context.createResponseFrom(fa);
	}
}
