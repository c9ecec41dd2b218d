/*
 * Wraps one SyndFeed as a kernel aspect: getFeed returns a clone, while getFeedExpertsOnly returns
 * the held feed, so edits to it change this aspect.
 */
package org.renvaza.aspect;

import com.sun.syndication.feed.synd.SyndFeed;

public class FeedAspect implements IAspectFeed
	{	
	private SyndFeed mFeed;
	
    public FeedAspect( SyndFeed aFeed )
        {
        mFeed = aFeed;
        }

	public SyndFeed getFeed() throws Exception
		{
		return (SyndFeed) mFeed.clone();
		}
		
	public SyndFeed getFeedExpertsOnly()
		{
		return mFeed;
		}
	}
