/*
 * Aspect contract exposing a SyndEntry through two getters; only the first is declared to throw.
 */
package org.renvaza.aspect;

import com.sun.syndication.feed.synd.SyndEntry;
import com.ten60.netkernel.urii.IURAspect;

public interface IAspectEntry extends IURAspect
	{	
	public SyndEntry getEntry() throws Exception;
	
	public SyndEntry getEntryExpertsOnly();
	}
