/*
 * Aspect contract exposing a java.net.URL through two getters; only the first is declared to
 * throw.
 */
package org.renvaza.aspect;

import com.ten60.netkernel.urii.IURAspect;

import java.net.URL;

public interface IAspectURL extends IURAspect
	{
	public URL getURL() throws Exception;

	public URL getURLExpertsOnly();
	}
