/*
 * Wraps one SyndEntry as a kernel aspect: getEntry returns a clone, while getEntryExpertsOnly
 * returns the held entry itself.
 */
package org.renvaza.aspect;

import com.sun.syndication.feed.synd.SyndEntry;

public class EntryAspect implements IAspectEntry
	{	
	private SyndEntry mEntry;
	
    public EntryAspect( SyndEntry aEntry )
        {
        mEntry = aEntry;
        }

	public SyndEntry getEntry() throws Exception
		{
		return (SyndEntry) mEntry.clone();
		}
		
	public SyndEntry getEntryExpertsOnly()
		{
		return mEntry;
		}
	}
