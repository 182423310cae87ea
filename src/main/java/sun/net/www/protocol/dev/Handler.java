package sun.net.www.protocol.dev;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Handler for DEV type dummy URLs.
 */
public class Handler extends URLStreamHandler
{
    /**
     * The VJ URL handler should not ever try to open a connection
     */
    public synchronized URLConnection openConnection(URL u)
    {
	System.out.println("[Using DEV protocol - this should never be called!]");
	return null;
    }

    protected void parseURL(URL url, String spec, int start, int limit)
    {
        // The file is everything after the scheme, so "dev:abc/def" stores "abc/def", and
        // toExternalForm rebuilds "dev:abc/def".
        setURL(url, url.getProtocol(), null, 0, spec.substring(start), null);
    }

    protected String toExternalForm(URL u)
    {
        return u.getProtocol()+":"+u.getFile();
    }

}
