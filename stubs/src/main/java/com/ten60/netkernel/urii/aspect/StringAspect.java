/* Stands in for the NetKernel host, which no registry serves: holds a resource's text. */
package com.ten60.netkernel.urii.aspect;

public class StringAspect implements IAspectString
	{
	private String mString;

	public StringAspect(String aString)
		{
		mString = aString;
		}

	public String getString()
		{
		return mString;
		}
	}
