/*
 * Stands in for the NetKernel host, which no registry serves: a small kernel that reads module
 * files, hands each active URI to the accessor whose match it meets, converts aspects through the
 * registered transreptors and prints a result. Only source requests are served.
 */
package org.ten60.netkernel.layer1.nkf.impl;

import com.ten60.netkernel.urii.IURAspect;
import com.ten60.netkernel.urii.IURRepresentation;
import com.ten60.netkernel.urii.aspect.IAspectBinaryStream;
import com.ten60.netkernel.urii.aspect.IAspectString;
import com.ten60.netkernel.urii.aspect.StringAspect;
import com.ten60.netkernel.util.NetKernelException;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.INKFRequest;
import org.ten60.netkernel.layer1.nkf.INKFRequestReadOnly;
import org.ten60.netkernel.layer1.nkf.INKFResponse;
import org.ten60.netkernel.xml.representation.DOMXDAAspect;
import org.ten60.netkernel.xml.util.XMLUtils;
import org.ten60.netkernel.xml.xda.DOMXDA;
import org.ten60.netkernel.xml.xda.IXDAReadOnlyIterator;

public class Kernel
	{
	private static final String PARAM = "this:param:";
	private List mMappings = new ArrayList();
	private List mTransreptors = new ArrayList();

	/** Reads each module file's ura match and class pairs and its transreptor classes. */
	public Kernel(String[] aModuleFiles) throws Exception
		{
		for (int i = 0; i < aModuleFiles.length; i++)
			{
			DOMXDA module = new DOMXDA(XMLUtils.parse(new FileReader(aModuleFiles[i])));
			IXDAReadOnlyIterator it = module.readOnlyIterator("//ura");
			while (it.hasNext())
				{
				it.next();
				mMappings.add(new Object[] { Pattern.compile(it.getText("match", true)), Class.forName(it.getText("class", true)).newInstance() });
				}
			it = module.readOnlyIterator("//transreptor");
			while (it.hasNext())
				{
				it.next();
				mTransreptors.add(Class.forName(it.getText(".", true)).newInstance());
				}
			}
		}

	/** Requests an active URI, or reads any other URL, as the given aspect class. */
	public IURAspect source(String aUri, Class aClass) throws Exception
		{
		if (!aUri.startsWith("active:"))
			return transrept(read(aUri), aClass);
		Request request = new Request(aUri);
		request.setAspectClass(aClass);
		return issue(request).getAspect(aClass);
		}

	public IURAspect transrept(IURAspect aAspect, Class aClass) throws Exception
		{
		return transrept(new Response(aAspect), aClass).getAspect(aClass);
		}

	private Response issue(Request aRequest) throws Exception
		{
		Context context = new Context(aRequest);
		// NetKernel's HTTP client, built in
		if (aRequest.getActiveType().equals("httpGet"))
			context.createResponseFrom(context.sourceAspect(PARAM + "url", IAspectString.class));
		else
			accessorFor(aRequest.mUri).processRequest(context);
		return transrept(context.mResponse, aRequest.mAspectClass);
		}

	private NKFAccessorImpl accessorFor(String aUri) throws Exception
		{
		for (Iterator it = mMappings.iterator(); it.hasNext(); )
			{
			Object[] mapping = (Object[]) it.next();
			if (((Pattern) mapping[0]).matcher(aUri).matches())
				return (NKFAccessorImpl) mapping[1];
			}
		throw new NetKernelException("No accessor is mapped to " + aUri);
		}

	private Response transrept(Response aFrom, Class aTo) throws Exception
		{
		if (aTo == null || aFrom.hasAspect(aTo))
			return aFrom;
		for (Iterator it = mTransreptors.iterator(); it.hasNext(); )
			{
			NKFTransreptorImpl transreptor = (NKFTransreptorImpl) it.next();
			if (transreptor.supports(aFrom, aTo))
				{
				Request request = new Request(null);
				request.addArgument(INKFRequestReadOnly.URI_SYSTEM.substring(PARAM.length()), aFrom.mAspect);
				request.setAspectClass(aTo);
				Context context = new Context(request);
				transreptor.transrepresent(context);
				return context.mResponse;
				}
			}
		// NetKernel's own transreptors: text to UTF-8 bytes, and text parsed to a DOMXDAAspect and tried again
		if (aTo.equals(IAspectBinaryStream.class) && aFrom.hasAspect(IAspectString.class))
			{
			final byte[] bytes = ((IAspectString) aFrom.mAspect).getString().getBytes("UTF-8");
			return new Response(new IAspectBinaryStream()
				{
				public void write(OutputStream aStream) throws IOException
					{
					aStream.write(bytes);
					}
				});
			}
		if (aFrom.hasAspect(IAspectString.class))
			return transrept(new Response(new DOMXDAAspect(new DOMXDA(XMLUtils.parse(new StringReader(((IAspectString) aFrom.mAspect).getString()))))), aTo);
		throw new NetKernelException("No transreptor from " + aFrom.mAspect.getClass().getName() + " to " + aTo.getName());
		}

	private static IURAspect read(String aUrl) throws Exception
		{
		Scanner scanner = new Scanner(new URL(aUrl).openStream(), "UTF-8").useDelimiter("\\A");
		try
			{
			return new StringAspect(scanner.hasNext() ? scanner.next() : "");
			}
		finally
			{
			scanner.close();
			}
		}

	/** Requests the first argument, reading the module files that follow it (module.xml when none), and prints the result. */
	public static void main(String[] args) throws Exception
		{
		String[] modules = args.length > 1 ? (String[]) Arrays.copyOfRange(args, 1, args.length) : new String[] { "module.xml" };
		System.out.println(((IAspectString) new Kernel(modules).source(args[0], IAspectString.class)).getString());
		}

	/** active:TYPE+name@value+..., each value URL-decoded; arguments are URIs or aspects passed by value. */
	private static class Request implements INKFRequest
		{
		private String mUri;
		private HashMap mArguments = new HashMap();
		private Class mAspectClass;

		Request(String aUri) throws Exception
			{
			mUri = aUri;
			String[] parts = aUri == null ? new String[0] : aUri.split("\\+");
			for (int i = 1; i < parts.length; i++)
				{
				int at = parts[i].indexOf('@');
				mArguments.put(parts[i].substring(0, at), URLDecoder.decode(parts[i].substring(at + 1), "UTF-8"));
				}
			}

		public String getArgument(String aName)
			{
			Object argument = mArguments.get(aName);
			return argument instanceof String ? (String) argument : null;
			}

		public String getActiveType()
			{
			return mUri.substring("active:".length()).split("\\+")[0];
			}

		public Class getAspectClass()
			{
			return mAspectClass;
			}

		public void setRequestType(int aType)
			{
			}

		public void addArgument(String aName, String aUri)
			{
			mArguments.put(aName, aUri);
			}

		public void addArgument(String aName, IURAspect aAspect)
			{
			mArguments.put(aName, aAspect);
			}

		public void setAspectClass(Class aClass)
			{
			mAspectClass = aClass;
			}
		}

	private static class Response implements IURRepresentation, INKFResponse
		{
		private IURAspect mAspect;
		private String mMimeType;

		Response(IURAspect aAspect)
			{
			mAspect = aAspect;
			}

		public boolean hasAspect(Class aClass)
			{
			return aClass.isInstance(mAspect);
			}

		public IURAspect getAspect(Class aClass)
			{
			return hasAspect(aClass) ? mAspect : null;
			}

		public void setMimeType(String aMimeType)
			{
			mMimeType = aMimeType;
			}
		}

	private class Context implements INKFConvenienceHelper
		{
		private Request mRequest;
		private Response mResponse;

		Context(Request aRequest)
			{
			mRequest = aRequest;
			}

		/** this:param:NAME gives the argument's aspect, or sources its URI; other URIs are sourced directly. */
		public IURAspect sourceAspect(String aUri, Class aClass) throws Exception
			{
			if (aUri.startsWith(PARAM))
				{
				Object argument = mRequest.mArguments.get(aUri.substring(PARAM.length()));
				if (argument instanceof IURAspect)
					return Kernel.this.transrept((IURAspect) argument, aClass);
				aUri = (String) argument;
				}
			return source(aUri, aClass);
			}

		public INKFRequestReadOnly getThisRequest()
			{
			return mRequest;
			}

		public INKFRequest createSubRequest(String aUri) throws Exception
			{
			return new Request(aUri);
			}

		public IURRepresentation issueSubRequest(INKFRequest aRequest) throws Exception
			{
			return issue((Request) aRequest);
			}

		public IURAspect issueSubRequestForAspect(INKFRequest aRequest) throws Exception
			{
			return issue((Request) aRequest).getAspect(aRequest.getAspectClass());
			}

		public INKFResponse createResponseFrom(IURAspect aAspect)
			{
			return mResponse = new Response(aAspect);
			}

		public IURAspect transrept(IURAspect aAspect, Class aClass) throws Exception
			{
			return Kernel.this.transrept(aAspect, aClass);
			}
		}
	}
