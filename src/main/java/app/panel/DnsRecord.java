// One DoH answer: its TTL in seconds and its data (an IP literal for A/AAAA, the text for TXT).
package app.panel;

public final class DnsRecord {

    public final int ttl;
    public final String data;

    public DnsRecord(int ttl, String data) {
        this.ttl = ttl;
        this.data = data;
    }
}
