package org.renvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.ten60.netkernel.urii.aspect.IAspectBinaryStream;
import com.ten60.netkernel.urii.aspect.IAspectString;
import com.ten60.netkernel.urii.aspect.StringAspect;
import com.ten60.netkernel.util.NetKernelException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.renvaza.aspect.EntryAspect;
import org.renvaza.aspect.IAspectEntry;
import org.renvaza.aspect.IAspectFeed;
import org.renvaza.aspect.IAspectNumber;
import org.renvaza.aspect.IAspectURL;
import org.renvaza.aspect.NumberAspect;
import org.renvaza.aspect.URLAspect;
import org.ten60.netkernel.layer1.nkf.INKFConvenienceHelper;
import org.ten60.netkernel.layer1.nkf.impl.Kernel;
import org.ten60.netkernel.layer1.nkf.impl.NKFAccessorImpl;
import org.ten60.netkernel.xml.representation.IAspectXDA;

public class ModuleTest {

	/**
	 * A file: URL, not an active URI, so Kernel.source reads the file's text and converts it to
	 * the requested aspect.
	 */
	private static final String A = new File("src/test/resources/a.xml").toURI().toString();
	private static final String B = new File("src/test/resources/b.xml").toURI().toString();
	private static final List A_TITLES = Arrays.asList("One", "Two", "Three");
	/**
	 * Holds a repeated title and a null title so that the Unique test can check both cases.
	 */
	private static final List B_TITLES = Arrays.asList("Four", "Five", "Four", null, "Five");

	private final Kernel kernel;

	public ModuleTest() throws Exception {
		kernel = new Kernel(new String[] { "module.xml", "src/test/resources/caller.xml" });
	}

	/** The caller's processuri service: answers with the entry, its title in upper case. */
	public static class UpperTitleAccessor extends NKFAccessorImpl {

		public UpperTitleAccessor() {
			super(true, 1);
		}

		public void processRequest(INKFConvenienceHelper context) throws Exception {
			// Gets the entry argument, either an aspect passed by value or a URI that is sourced
			// and converted to IAspectEntry.
			SyndEntry e = ((IAspectEntry) context.sourceAspect("this:param:entry", IAspectEntry.class)).getEntry();
			// Changes the entry that was passed in and answers with that same object. The entry
			// must have a title, or toUpperCase throws.
			e.setTitle(e.getTitle().toUpperCase());
			context.createResponseFrom(new EntryAspect(e));
		}
	}

	@Test
	public void fetchMergesFeedsInOrderUnderFirstTitle() throws Exception {
		// The operator file lists A before B. The expected result is A's title, then A's entries
		// followed by B's entries.
		SyndFeed feed = feed("active:Fetch+feeds@" + file("<feeds><url>" + A + "</url><url>" + B + "</url></feeds>"));
		assertEquals("Feed A", feed.getTitle());
		assertEquals(concat(A_TITLES, B_TITLES), titles(feed));
	}

	@Test
	public void forEachReplacePutsServiceAnswerInPlace() throws Exception {
		assertEquals(Arrays.asList("ONE", "TWO", "THREE"), titles(feed("active:ForEachReplace+feed@" + A + "+processuri@active:upperTitle")));
	}

	@Test
	public void truncateKeepsFirstEntriesAndIgnoresNegativeLimit() throws Exception {
		// Traces: a limit of 2 keeps One and Two, 0 keeps nothing, and -1 leaves all three entries
		// unchanged.
		assertEquals(Arrays.asList("One", "Two"), titles(truncate(2)));
		assertEquals(new ArrayList(), titles(truncate(0)));
		assertEquals(A_TITLES, titles(truncate(-1)));
	}

	@Test
	public void unionPrintsFirstFeedWithBothFeedsEntries() throws Exception {
		String uri = "active:Union+feed1@" + A + "+feed2@" + B;
		// The union is fetched as printed text and then parsed back into a feed, which checks that
		// the printed form carries both feeds' entries.
		IAspectString printed = (IAspectString) kernel.source(uri, IAspectString.class);
		SyndFeed feed = ((IAspectFeed) kernel.transrept(printed, IAspectFeed.class)).getFeed();
		assertEquals("Feed A", feed.getTitle());
		assertEquals(concat(A_TITLES, B_TITLES), titles(feed));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		((IAspectBinaryStream) kernel.source(uri, IAspectBinaryStream.class)).write(bytes);
		// The binary form must be exactly the UTF-8 bytes of the printed string.
		assertEquals(printed.getString(), bytes.toString("UTF-8"));
	}

	@Test
	public void uniqueDropsRepeatsUntilAnEntryHasNoValue() throws Exception {
		// From Four, Five, Four, null, Five only the second Four is dropped: after the entry with
		// a null title, the later Five is kept even though it repeats.
		assertEquals(Arrays.asList("Four", "Five", null, "Five"), titles(unique(B, "title")));
	}

	@Test
	public void uniqueRejectsUnknownFilter() throws Exception {
		try {
			// The filter name differs from the accepted title only in case, so it must be rejected
			// as unknown.
			unique(A, "Title");
			fail();
		} catch (NetKernelException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Unique:Filter-Unknown-Error"));
		}
	}

	@Test
	public void numberToXmlAndBack() throws Exception {
		IAspectXDA xml = (IAspectXDA) kernel.transrept(new NumberAspect(new Integer(-7)), IAspectXDA.class);
		// Because the number is negative, the sign must survive the round trip through the XML
		// text.
		assertEquals("-7", xml.getXDA().getText("/number", true));
		assertEquals(new Integer(-7), ((IAspectNumber) kernel.transrept(xml, IAspectNumber.class)).getNumber());
	}

	@Test
	public void urlToXmlAndXmlToUrl() throws Exception {
		String url = "http://localhost:8080/feeds/a.xml?x=1&y=2";
		IAspectXDA xml = (IAspectXDA) kernel.transrept(new URLAspect(new URL(url)), IAspectXDA.class);
		assertEquals("localhost:8080/feeds/a.xml?x=1&y=2", xml.getXDA().getText("/url", true));
		// The string is parsed as XML, so the & in the query must be escaped as &amp; for the
		// document to be well formed.
		IAspectURL read = (IAspectURL) kernel.transrept(new StringAspect("<url>" + url.replace("&", "&amp;") + "</url>"), IAspectURL.class);
		assertEquals(url, read.getURL().toString());
	}

	private SyndFeed truncate(int limit) throws Exception {
		return feed("active:Truncate+feed@" + A + "+operator@" + file("<number>" + limit + "</number>"));
	}

	private SyndFeed unique(String feed, String filter) throws Exception {
		return feed("active:Unique+feed@" + feed + "+operator@" + file("<filter>" + filter + "</filter>"));
	}

	private SyndFeed feed(String uri) throws Exception {
		return ((IAspectFeed) kernel.source(uri, IAspectFeed.class)).getFeed();
	}

	private static List titles(SyndFeed feed) {
		List titles = new ArrayList();
		for (Iterator it = feed.getEntries().iterator(); it.hasNext(); )
			titles.add(((SyndEntry) it.next()).getTitle());
		return titles;
	}

	private static List concat(List first, List second) {
		List all = new ArrayList(first);
		all.addAll(second);
		return all;
	}

	/** Writes a temporary file and gives its file: URL. */
	private static String file(String text) throws Exception {
		// createTempFile gives each call its own file, so the operators written for different
		// requests never overwrite each other.
		File f = File.createTempFile("operator", ".xml");
		f.deleteOnExit();
		FileWriter w = new FileWriter(f);
		w.write(text);
		// The writer must be closed, which flushes the text, before the kernel opens the URL.
		w.close();
		return f.toURI().toString();
	}
}
