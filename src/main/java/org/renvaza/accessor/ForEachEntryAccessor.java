package org.renvaza.accessor;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.ten60.netkernel.util.NetKernelException;

import java.util.List;

import org.renvaza.aspect.EntryAspect;
import org.renvaza.aspect.FeedAspect;
import org.renvaza.aspect.IAspectEntry;
import org.renvaza.aspect.IAspectFeed;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.INKFRequest;
import org.ten60.netkernel.layer1.nkf.impl.NKFAccessorImpl;

public class ForEachEntryAccessor extends NKFAccessorImpl {

	public ForEachEntryAccessor() {
		super(true, 1);
	}
	
	/**
	 * Sends each entry of the feed to processuri. For the ForEachReplace active type, the returned
	 * entry takes its place.
	 */
	public void processRequest(INKFConvenienceHelper context) throws Exception {
		
		//get feed information
		IAspectFeed fa = (IAspectFeed) context.sourceAspect("this:param:feed", IAspectFeed.class);

		//get processing URI 
		String processuri = context.getThisRequest().getArgument("processuri");

		//get feed entries
		SyndFeed feed = fa.getFeed();
		List entries = feed.getEntries();
	
		//get mode
		boolean mode = context.getThisRequest().getActiveType().equals("ForEachReplace");
		
		
		//foreach entry
		for(int i=0; i<entries.size(); i++) 
		{
			// Indexing instead of an iterator lets set() replace the element at i. Entries go one
			// sub-request at a time, in list order.
			SyndEntry e = (SyndEntry)entries.get(i);
			
			//process entry
			INKFRequest req = context.createSubRequest(processuri);
			req.addArgument("entry", new EntryAspect(e));
			IAspectEntry response; 
			
			// Any other active type fails on the first entry. An empty feed is returned without
			// any sub-request.
			if(mode) // if we need to replace entry
			{
				req.setAspectClass(IAspectEntry.class);
				// The result replaces entry i in the sourced feed's own list, so that feed is
				// changed in place.
				response = (IAspectEntry) context.issueSubRequestForAspect(req);

				//replace current entry with result from processing
				entries.set(i, response.getEntry());
			}
			else // if we need to replace subentries 
			{
				throw new NetKernelException("Not Yet Implemented");
			}				
		}
		
		//return resulting feed in aspect
		fa = new FeedAspect(feed);
		context.createResponseFrom(fa);
	}
}
