/*
 * Cuts a feed down to its first N entries, where N is the number taken from the operator
 * parameter. It returns the shortened feed as a new FeedAspect wrapping the same SyndFeed.
 */
package org.renvaza.accessor;

import com.sun.syndication.feed.synd.SyndFeed;

import java.util.List;

import org.renvaza.aspect.FeedAspect;
import org.renvaza.aspect.IAspectFeed;
import org.renvaza.aspect.IAspectNumber;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.impl.NKFAccessorImpl;

public class TruncateAccessor extends NKFAccessorImpl {

	public TruncateAccessor() {
		super(true, 1);
	}

	public void processRequest(INKFConvenienceHelper context) throws Exception {

		//1. get feed aspect
		IAspectFeed fa = (IAspectFeed) context.sourceAspect("this:param:feed", IAspectFeed.class);
		
		//2. get truncate limit
		IAspectNumber na = (IAspectNumber) context.sourceAspect("this:param:operator", IAspectNumber.class);
		int truncateLimit = na.getNumber();
		
		//3. truncate feed - remove all feed elements above the limit	
		SyndFeed f = fa.getFeed();
		List es = f.getEntries();
		// A negative limit, or a feed no longer than the limit, leaves the entries untouched. With
		// limit 3 and 5 entries, subList(3,5) is cleared, keeping entries 0 to 2; limit 0 empties
		// the list.
		if (truncateLimit>=0 && es.size() > truncateLimit)
			es.subList(truncateLimit,es.size()).clear();
		
		//4. return truncated feed
		IAspectFeed tfa = new FeedAspect(f);
		context.createResponseFrom(tfa);
	}
}
