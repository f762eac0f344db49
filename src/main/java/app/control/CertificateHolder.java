/*
 * Addresses the tun leaves out of its routes: the private LAN ranges, then link-local and multicast.
 */
package app.control;

import java.util.Arrays;
import java.util.List;

public final class CertificateHolder {
    public static final List<String> excludedAddresses = Arrays.asList(
            "10.0.0.0/8", "172.16.0.0/12", "192.168.0.0/16", "fc00::/7");
    public static final List<String> extraExcludedAddresses = Arrays.asList(
            "169.254.0.0/16", "224.0.0.0/4", "fe80::/10", "ff00::/8");

    private CertificateHolder() {
    }

    /** The config's certificate section: the system store plus the given extra PEM certificates. */
    public static Q2.n_2 toJson(List<String> pems) {
        Q2.B_2 section = new Q2.B_2();
        I1.E_2.O(section, "store", "system");
        java.util.ArrayList<Q2.n_2> list = new java.util.ArrayList<>();
        for (String pem : pems) {
            list.add(Q2.o_2.c(pem));
        }
        section.b(new Q2.e_2(list), "certificate");
        return section.a();
    }
}
