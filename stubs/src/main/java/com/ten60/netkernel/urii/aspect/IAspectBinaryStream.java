/* Stands in for the NetKernel host, which no registry serves: a resource as bytes. */
package com.ten60.netkernel.urii.aspect;

import com.ten60.netkernel.urii.IURAspect;

import java.io.IOException;
import java.io.OutputStream;

public interface IAspectBinaryStream extends IURAspect
	{
	void write(OutputStream aStream) throws IOException;
	}
