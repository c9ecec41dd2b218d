/*
 * Holds one URL as an aspect: getURL builds a new URL from the protocol, host, port and file (path
 * plus query), and getURLExpertsOnly returns the stored one.
 */
package org.renvaza.aspect;

import java.net.URL;

public class URLAspect implements IAspectURL
	{	
	private URL mUrl;
	
    public URLAspect( URL aUrl )
        {
        mUrl = aUrl;
        }

	public URL getURL() throws Exception
		{
		URL url = new URL( mUrl.getProtocol(), mUrl.getHost(), mUrl.getPort(), mUrl.getFile() );
		return url;
		}
		
	public URL getURLExpertsOnly()
		{
		return mUrl;
		}
	}
