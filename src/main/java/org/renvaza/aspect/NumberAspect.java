/*
 * Holds one Integer as an aspect: getNumber returns a new Integer of equal value, and
 * getNumberExpertsOnly returns the stored one.
 */
package org.renvaza.aspect;

public class NumberAspect implements IAspectNumber
	{	
	private Integer mNumber;
	
    public NumberAspect( Integer number )
        {
        mNumber = number;
        }

	public Integer getNumber()
		{
		// Throws NullPointerException if the aspect was built with null.
		return new Integer( mNumber.intValue() );
		}
		
	public Integer getNumberExpertsOnly()
		{
		return mNumber;
		}
	}
