package org.renvaza.accessor;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.ten60.netkernel.util.NetKernelException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.renvaza.aspect.FeedAspect;
import org.renvaza.aspect.IAspectFeed;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.impl.NKFAccessorImpl;
import org.ten60.netkernel.xml.representation.IXAspect;

public class UniqueAccessor extends NKFAccessorImpl {

	// filter types
	private static HashMap mode = new HashMap();
	private static final int MODE_UNKNOWN = 0;
	private static final int MODE_TITLE = 1;
	private static final int MODE_DATE = 2;
	private static final int MODE_LINK = 3;
	private static final int MODE_AUTHOR = 4;
	private static final int MODE_CATEGORY = 5;
	private static final int MODE_PERMALINK = 6;

	/**
	 * Every instance refills the shared static map with the same keys, so its contents stay the
	 * same.
	 */
	public UniqueAccessor() {
		super(true, 1);
		mode.put("title", new Integer(MODE_TITLE));
		mode.put("date", new Integer(MODE_DATE));
		mode.put("link", new Integer(MODE_LINK));
		mode.put("author", new Integer(MODE_AUTHOR));
		mode.put("category", new Integer(MODE_CATEGORY));
		mode.put("permalink", new Integer(MODE_PERMALINK));
	}
	
	public void processRequest(INKFConvenienceHelper context) throws Exception {
		//get feed aspect
		IAspectFeed fa = (IAspectFeed) context.sourceAspect("this:param:feed", IAspectFeed.class);

		//get operator aspect - IXAspect in order to be able to open XML
		IXAspect pa = (IXAspect) context.sourceAspect("this:param:operator", IXAspect.class);
		String filter = pa.getXDA().getText("/filter", true);

		//establish filter mode
		int select = MODE_UNKNOWN;
		try
		{
			// Lookups are case-sensitive. An unknown or absent filter makes get return null, and
			// calling intValue on it throws, which is reported as Unique:Filter-Unknown-Error.
			select = ((Integer)mode.get(filter)).intValue();
		}
		catch (Exception ex)
		{
			throw new NetKernelException("Unique:Filter-Unknown-Error", 
									 "The specified filter: "+filter+" is not supported.", null);
		}
		
		
		//get feed
		SyndFeed f = fa.getFeed();
		List es = f.getEntries();
		
		//create collection of unique values
		HashMap testedSet = new HashMap(es.size());
		
		//create trash collection for feeds to be removed
		ArrayList trash = new ArrayList(Math.max(es.size()-1, 0));
		

		// for each entry
		Object test = null;
		// The first entry with a given value is kept and each later one goes to trash, so at most
		// size-1 entries are removed. Values are matched by equals and hashCode, so dates compare
		// by instant and categories as whole lists.
		Iterator it = es.iterator();
		// The scan stops at the first entry with no value for the filter. Entries after it are
		// never checked, while duplicates found before it are still removed.
		while (it.hasNext()) 
		{
			SyndEntry e = (SyndEntry) it.next();
			test = null;
			//apply unique filter
			switch (select) 
			{
			case MODE_TITLE:
				test = e.getTitle(); 
				break;
			
			case MODE_DATE:
				test = e.getPublishedDate(); 
				break;

			case MODE_LINK:
				test = e.getLink(); 
				break;

			case MODE_AUTHOR:
				test = e.getAuthor(); 
				break;

			case MODE_CATEGORY:
				test = e.getCategories(); 
				break;

			case MODE_PERMALINK:
				test = e.getUri(); 
				break;
			}
			

			//are we using this entry
			if (test==null)
				break; // no value to filter on, break the cycle and don't delete any further entries
			else
			{
				//is this entry already in the collection of unique values
				if (testedSet.get(test)==null) 
				{
					//value is unique
					testedSet.put(test, new Boolean(true));
				}
				else
				{
					//value is not unique
					trash.add(e);
				}
			} //else
			
		}

		
		//remove all non-unique entries
		it = trash.iterator();
		// Removal waits until the scan ends, since removing from es while iterating it would throw
		// ConcurrentModificationException. remove(Object) drops the first element equal to each
		// trashed entry.
		while (it.hasNext()) 
		{
			es.remove(it.next());
		}

		//return unique feed aspect
		IAspectFeed ufa = new FeedAspect(f);
		context.createResponseFrom(ufa);
	}
}
