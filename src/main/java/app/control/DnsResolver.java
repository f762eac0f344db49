/*
 * Resolves host names outside the normal lookup path. lookupHost tries the system resolver, first
 * on the selected network and then on the default one, drops fake-IP results, and falls back to
 * raw A queries over UDP to each configured DNS server. lookupByServerUrl targets one server spec
 * instead, chosen by scheme, over plain UDP or DNS over HTTPS. Every path encodes its question
 * with buildQuery and reads address records back with parseAnswers, which relies on skipName and
 * readUnsignedShort. UDP sockets come from SocketBinder, so queries bypass the VPN when it is up.
 */
package app.control;

import android.net.Network;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.http.HttpClientInitializer;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class DnsResolver {

    public static final ServiceCommandHandler concurrencyLimit = new ServiceCommandHandler(5);

    /**
     * The OkHttp client is built on the first getValue, here from sendDohQuery, rather than when
     * the class loads.
     */
    public static final Lazy httpClientLazy = LazyKt.lazy(new HttpClientInitializer(26));

    public static final List dohServers = ArraysKt.asList(new String[]{"", ""});

    /**
     * Uses the GET form of DNS over HTTPS: the wire-format query goes Base64url-encoded, without
     * padding or line breaks, in the dns parameter. The body is returned only for a successful
     * reply that has one, otherwise null.
     */
    public static byte[] sendDohQuery(String url, byte[] query) throws IOException {
        String encoded = Base64.encodeToString(query, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String separator = StringsKt.contains(url, '?', false) ? "&" : "?";
        OkHttpClient client = (OkHttpClient) httpClientLazy.getValue();
        Request.Builder builder = new Request.Builder();
        builder.url(url + separator + "dns=" + encoded);
        builder.header("Accept", "application/dns-message");
        builder.header("User-Agent",
                "Mozilla/5.0 (Linux; Android 12; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/130.0.0.0 Mobile Safari/537.36");
        Request request = builder.build();
        // execute blocks the calling thread, and network errors propagate as IOException.
        Response response = client.newCall(request).execute();
        byte[] body = null;
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    body = responseBody.bytes();
                }
            }
        } catch (Throwable e) {
            // Closes the response and attaches any failure from closing it to e as suppressed, so
            // the response is released on both paths.
            CloseableKt.closeFinally(response, e);
            throw e;
        }
        response.close();
        return body;
    }

    // Addresses in 28.0.0.0/8 and 198.18.0.0/15 are treated as fake IPs.
    public static boolean isFakeIp(InetAddress inetAddress) {
        byte[] address = inetAddress.getAddress();
        // IPv6 addresses (16 bytes) are never classed as fake.
        if (address.length != 4) {
            return false;
        }
        int first = address[0] & 255;
        return first == 28 || (first == 198 && (address[1] & 254) == 18);
    }

    // Resolves through the system first, then falls back to the plain DNS servers.
    public static List lookupHost(String host) throws IOException {
        Pattern pattern = Pattern.compile("");
        if (pattern.matcher(host).matches()) {
            InetAddress[] allByName = InetAddress.getAllByName(host);
            return ArraysKt.toList(allByName);
        }
        // getAllByName parses a literal without any network query, so these hosts bypass both the
        // system lookup and the fallback servers.
        if (StringsKt.contains(host, ':', false)) {
            // Only letters, digits, ':' and '.' means an IPv6 literal.
            boolean literal = true;
            for (int i = 0; i < host.length(); i++) {
                char ch = host.charAt(i);
                if (!Character.isLetterOrDigit(ch) && ch != ':' && ch != '.') {
                    literal = false;
                    break;
                }
            }
            if (literal) {
                InetAddress[] allByName = InetAddress.getAllByName(host);
                return ArraysKt.toList(allByName);
            }
        }
        List systemResult;
        // Any failure of the system lookup, including UnknownHostException, is swallowed so that
        // the fallback servers still get a chance.
        try {
            systemResult = lookupSystem(host);
        } catch (Throwable e) {
            systemResult = EmptyList.INSTANCE;
        }
        // lookupSystem filters fake IPs only on its selected-network path, so results from its
        // default-resolver path are filtered here.
        ArrayList filtered = new ArrayList<>();
        for (Object address : systemResult) {
            if (!isFakeIp((InetAddress) address)) {
                filtered.add(address);
            }
        }
        if (!filtered.isEmpty()) {
            return filtered;
        }
        // One A-record (type 1) query is built once and reused for every server, so answers from
        // this fallback are IPv4 only.
        byte[] query = buildQuery(1, host);
        // The first server whose reply parses to at least one address wins. A thrown error or an
        // empty answer moves on to the next server.
        for (String server : NetworkResolver.dnsServers) {
            List answers;
            try {
                answers = parseAnswers(1, sendUdpQuery(server, query));
            } catch (Throwable e) {
                answers = null;
            }
            if (answers != null && !answers.isEmpty()) {
                return answers;
            }
        }
        // When no server answered, the system result is returned even if it held only fake IPs.
        // Only an entirely empty system result raises UnknownHostException.
        if (systemResult.isEmpty()) {
            throw new UnknownHostException(host);
        }
        return systemResult;
    }

    // Reads the addresses of the given record type (28 = AAAA, otherwise A) from a DNS response.
    public static List parseAnswers(int type, byte[] response) throws UnknownHostException {
        int addressLength;
        if (type == 28) {
            addressLength = 16;
        } else {
            addressLength = 4;
        }
        // Parsing starts after the fixed 12-byte header.
        int offset = 12;
        // The low four bits of byte 3 are the response code. Any error code, or a reply shorter
        // than a header, yields an empty list.
        if (response.length >= 12 && (response[3] & 0xf) == 0) {
            int questionCount = readUnsignedShort(4, response);
            for (int q = 0; q < questionCount; q++) {
                // Each question is a name followed by a 2-byte type and a 2-byte class, hence the
                // +4.
                offset = skipName(offset, response) + 4;
            }
            ArrayList list = new ArrayList<>();
            int answerCount = readUnsignedShort(6, response);
            for (int a = 0; a < answerCount; a++) {
                int nameEnd = skipName(offset, response);
                // After the owner name come type (2 bytes), class (2), TTL (4) and data length
                // (2), so the data starts 10 bytes on. For example, a compressed name at offset 40
                // ends at 42, the type is read at 42, the length at 50, and the data begins at 52.
                int dataStart = nameEnd + 10;
                if (dataStart > response.length) {
                    break;
                }
                int recordType = readUnsignedShort(nameEnd, response);
                int dataLength = readUnsignedShort(nameEnd + 8, response);
                // Records of any other type or size, such as CNAMEs, are stepped over by their
                // data length and not parsed.
                if (recordType == type && dataLength == addressLength) {
                    int dataEnd = dataStart + addressLength;
                    if (dataEnd <= response.length) {
                        list.add(InetAddress.getByAddress(ArraysKt.copyOfRange(response, dataStart, dataEnd)));
                    }
                }
                offset = dataLength + dataStart;
            }
            return list;
        }
        return EmptyList.INSTANCE;
    }

    // Skips an encoded name, stopping at the terminator or a compression pointer.
    public static final int skipName(int offset, byte[] data) {
        while (offset < data.length) {
            byte b = data[offset];
            int length = b & 255;
            if (length == 0) {
                return offset + 1;
            }
            // When the top two bits are set, the byte starts a 2-byte compression pointer, which
            // always ends the name in place.
            if ((b & 192) == 192) {
                return offset + 2;
            }
            // A label is a length byte plus that many bytes. For example, "www" at offset 12 moves
            // the offset to 16.
            offset += length + 1;
        }
        // Running past the end returns an offset beyond the data, which the dataStart check in
        // parseAnswers stops on.
        return offset;
    }

    /**
     * Reads a big-endian 16-bit value without any bounds check, so offset+1 must lie inside data.
     * For example, bytes 0x01 0x1C give 284.
     */
    public static final int readUnsignedShort(int offset, byte[] data) {
        return ((data[offset] & 255) << 8) | (data[offset + 1] & 255);
    }

    /**
     * Builds a single-question query of the given type with class IN.
     */
    public static byte[] buildQuery(int type, String host) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Header: id 0 (as DoH asks), recursion desired, one question.
        byteArrayOutputStream.write(new byte[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0});
        // Trailing dots are trimmed first so that "example.com." does not produce an empty label
        // before the terminator. Each label is written as its length followed by its bytes.
        for (String label : (List<String>) StringsKt.split(StringsKt.trimEnd(host, '.'), new char[]{'.'}, false, 0)) {
            byteArrayOutputStream.write(label.length());
            byte[] bytes = label.getBytes(Charsets.UTF_8);
            byteArrayOutputStream.write(bytes);
        }
        // These bytes are the zero root terminator, then the type as two bytes with a zero high
        // byte, so it must fit one byte (1 or 28 here), then class 1.
        byteArrayOutputStream.write(new byte[]{0, 0, (byte) type, 0, 1});
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns the addresses for host from one server spec, or null on any failure, an unknown
     * scheme or an empty answer.
     */
    public static List lookupByServerUrl(int type, String server, String host) {
        byte[] response;
        try {
            String target = StringsKt.trim(StringsKt.substringBefore(server, '#', server)).toString();
            // A spec without "://" is a bare host[:port] and is handled like udp.
            String scheme = StringsKt.contains(target, "://", false) ? StringsKt.substringBefore(target, "://", target).toLowerCase(Locale.ROOT) : "";
            byte[] query = buildQuery(type, host);
            switch (scheme) {
                case "":
                    response = sendUdpQuery(StringsKt.substringAfter(target, "://", target), query);
                    break;
                case "udp":
                    response = sendUdpQuery(StringsKt.substringAfter(target, "://", target), query);
                    break;
                case "https":
                    String path = StringsKt.substringAfter(target, "://", target);
                    if (!StringsKt.contains(path, '/', false)) {
                        path = path.concat("/dns-query");
                    }
                    response = sendDohQuery("https://" + path, query);
                    break;
                default:
                    response = null;
                    break;
            }
            if (response == null) {
                return null;
            }
            List answers = parseAnswers(type, response);
            if (answers.isEmpty()) {
                return null;
            }
            return answers;
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Prefers the network NetworkResolver currently selects and keeps only its non-fake addresses.
     * If that lookup fails or yields nothing usable, it falls back to the default resolver, whose
     * result is unfiltered and whose UnknownHostException propagates.
     */
    public static List lookupSystem(String host) throws UnknownHostException {
        Network network = NetworkResolver.currentSelection().network;
        if (network != null) {
            List local;
            try {
                InetAddress[] allByName = network.getAllByName(host);
                local = ArraysKt.toList(allByName);
            } catch (Throwable th) {
                local = null;
            }
            if (local != null) {
                ArrayList filtered = new ArrayList<>();
                for (Object address : local) {
                    if (!isFakeIp((InetAddress) address)) {
                        filtered.add(address);
                    }
                }
                if (!filtered.isEmpty()) {
                    return filtered;
                }
            }
        }
        InetAddress[] allByName = InetAddress.getAllByName(host);
        return ArraysKt.toList(allByName);
    }

    /**
     * Sends one datagram and waits for one reply for up to 3 seconds. The socket comes from
     * SocketBinder, so it is protected or bound as that class decides.
     */
    public static byte[] sendUdpQuery(String server, byte[] query) throws IOException {
        String address = StringsKt.substringBeforeLast(server, ":", server);
        // Exactly one ':' separates host and port; more mean a bare IPv6 address.
        if (StringsKt.contains(server, ':', false)) {
            int colons = 0;
            for (int i = 0; i < server.length(); i++) {
                if (server.charAt(i) == ':') {
                    colons++;
                }
            }
            if (colons != 1) {
                address = null;
            }
        } else {
            address = null;
        }
        if (address == null) {
            address = server;
        }
        int port = 53;
        if (!address.equals(server)) {
            // A port that does not parse as an integer leaves the default of 53.
            Integer parsed = StringsKt.toIntOrNull(StringsKt.substringAfterLast(server, ':', server));
            if (parsed != null) {
                port = parsed;
            }
        }
        DatagramSocket datagramSocket = SocketBinder.createUdpSocket();
        byte[] response;
        try {
            datagramSocket.setSoTimeout(3000);
            // Surrounding brackets are trimmed, so "[2001:db8::1]" is sent to that address on port
            // 53.
            datagramSocket.send(new DatagramPacket(query, query.length, InetAddress.getByName(StringsKt.trim(address, '[', ']')), port));
            // Any part of a reply beyond 1500 bytes is cut off by receive, and the result is
            // copied down to the length actually received.
            byte[] buffer = new byte[1500];
            DatagramPacket datagramPacket = new DatagramPacket(buffer, 1500);
            // receive throws SocketTimeoutException after 3 seconds without a reply, and the
            // exception reaches the caller.
            datagramSocket.receive(datagramPacket);
            response = Arrays.copyOf(buffer, datagramPacket.getLength());
        } catch (Throwable e) {
            // Closes the socket and attaches any close failure to e before rethrowing.
            CloseableKt.closeFinally(datagramSocket, e);
            throw e;
        }
        datagramSocket.close();
        return response;
    }
}
