/*
 * Tells whether a string names a usable DNS server: an IP address literal, or a URL whose scheme
 * is udp, tcp, tls or https and which has a host. A malformed URL throws.
 */
package control;

import java.net.URI;
import java.util.Arrays;

public final class DnsServerSelector {
    private DnsServerSelector() {
    }

    public static boolean accepts(String server) throws java.net.URISyntaxException {
        if (app.panel.HybridDnsResolver.isIpLiteral(server)) {
            return true;
        }
        URI uri = new URI(server);
        return uri.getHost() != null && Arrays.asList("udp", "tcp", "tls", "https").contains(uri.getScheme());
    }
}
