/*
 * Aspect contract exposing a SyndFeed through two getters; only the first is declared to throw.
 */
package org.renvaza.aspect;

import com.sun.syndication.feed.synd.SyndFeed;
import com.ten60.netkernel.urii.IURAspect;

public interface IAspectFeed extends IURAspect
	{	
	public SyndFeed getFeed() throws Exception;
	
	public SyndFeed getFeedExpertsOnly();
	}
