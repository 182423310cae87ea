/*
 * Checks that a dev: URL parsed with this package's Handler keeps everything after the scheme as
 * its file and opens no connection.
 */
package sun.net.www.protocol.dev;

import java.net.URL;

import org.junit.Test;
import static org.junit.Assert.*;

public class HandlerTest {
    @Test
    public void devUrlKeepsItsPathAndOpensNothing() throws Exception {
        URL u = new URL(null, "dev:abc/def", new Handler());
        assertEquals("abc/def", u.getFile());
        assertEquals("dev:abc/def", u.toExternalForm());
        assertNull(u.openConnection());
    }
}
