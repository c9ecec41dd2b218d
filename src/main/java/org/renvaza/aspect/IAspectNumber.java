/*
 * Aspect contract exposing an Integer through two getters, neither declaring checked exceptions.
 */
package org.renvaza.aspect;

import com.ten60.netkernel.urii.IURAspect;

public interface IAspectNumber extends IURAspect
	{	
	public Integer getNumber();
	
	public Integer getNumberExpertsOnly();
	}
