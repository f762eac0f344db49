// Stand-in for the sing-box core's io.nekohasekai.libbox.RoutePrefix: an address and its prefix length.
package io.nekohasekai.libbox;

public class RoutePrefix {
    private final String address;
    private final int prefix;

    public RoutePrefix(String address, int prefix) {
        this.address = address;
        this.prefix = prefix;
    }

    /** Parses "10.0.0.1/30"; without a length the whole address is meant (32 or 128). */
    public static RoutePrefix parse(String cidr) {
        int slash = cidr.indexOf('/');
        String address = slash < 0 ? cidr : cidr.substring(0, slash);
        int whole = address.contains(":") ? 128 : 32;
        return new RoutePrefix(address, slash < 0 ? whole : Integer.parseInt(cidr.substring(slash + 1)));
    }

    public String address() {
        return address;
    }

    public int prefix() {
        return prefix;
    }
}
