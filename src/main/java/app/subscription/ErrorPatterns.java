/*
 * Precompiled regexes for classifying network error text. errorRules pairs each case-insensitive
 * pattern with a message string. urlPattern and domainPattern match URL-like and domain-like
 * substrings.
 */
package app.subscription;

import java.util.List;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.text.Regex;

public abstract class ErrorPatterns {

    /**
     * Each pattern collects English and escaped non-ASCII wordings of one failure kind: access
     * denial, timeout, refusal, reset, name resolution, certificates, unreachable networks and
     * unexpected EOF. Patterns can overlap; for example, "tls: handshake timeout" matches both the
     * timeout rule ("timed? ?out") and the certificate rule ("tls: ").
     */
    public static final List errorRules = ArraysKt.asList(new Pair[]{new Pair(new Regex("(?i)forbidden by its access permissions|\u8bbf\u95ee\u6743\u9650\u4e0d\u5141\u8bb8"), "\u88ab\u672c\u673a\u62e6\u622a\uff08\u9632\u706b\u5899\u6216\u5b89\u5168\u8f6f\u4ef6\uff09"), new Pair(new Regex("(?i)i/o timeout|deadline exceeded|timed? ?out|did not properly respond|\u6ca1\u6709\u6b63\u786e\u7b54\u590d|ETIMEDOUT"), "\u8d85\u65f6"), new Pair(new Regex("(?i)connection refused|actively refused|\u79ef\u6781\u62d2\u7edd|ECONNREFUSED"), "\u8fde\u63a5\u88ab\u62d2\u7edd"), new Pair(new Regex("(?i)connection reset|broken pipe|forcibly closed|aborted by the software|\u5f3a\u8feb\u5173\u95ed|\u4e2d\u6b62\u4e86\u4e00\u4e2a\u5df2\u5efa\u7acb\u7684\u8fde\u63a5|ECONNRESET|EPIPE"), "\u8fde\u63a5\u88ab\u91cd\u7f6e"), new Pair(new Regex("(?i)no such host|server misbehaving|NXDOMAIN|lookup .* failed|UnknownHost|unable to resolve host|\u4e0d\u77e5\u9053\u8fd9\u6837\u7684\u4e3b\u673a|DNS \u5747\u65e0\u6cd5\u89e3\u6790"), "\u57df\u540d\u89e3\u6790\u5931\u8d25"), new Pair(new Regex("(?i)certificate|x509|tls: |SSLHandshake|SSLPeerUnverified|\u8bc1\u4e66"), "\u8bc1\u4e66\u9a8c\u8bc1\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7cfb\u7edf\u65f6\u95f4\u662f\u5426\u6b63\u786e"), new Pair(new Regex("(?i)network is unreachable|no route to host|network is down|ENETUNREACH|EHOSTUNREACH|\u65e0\u6cd5\u8fde\u63a5\u7684(\u7f51\u7edc|\u4e3b\u673a)"), "\u7f51\u7edc\u4e0d\u53ef\u8fbe"), new Pair(new Regex("(?i)\\bEOF\\b|unexpected EOF|EOFException|unexpected end of stream|use of closed"), "\u8fde\u63a5\u88ab\u65ad\u5f00")});


    /**
     * Takes an optional leading double quote, a scheme starting with a letter, "://" and every
     * following non-space character. Trailing punctuation such as a closing quote or comma is
     * therefore included in the match.
     */
    public static final Regex urlPattern = new Regex("(?i)\"?[a-z][a-z0-9+.-]*://\\S*");

    public static final Regex domainPattern = new Regex("(?i)\\b[a-z0-9-]+(?:\\.[a-z0-9-]+)*\\.[a-z]{2,}\\b");

    // The names SubscriptionRepository reads: the rules as typed pairs, URLs as noise
    // to strip and domains as secrets to mask.
    public static final List<kotlin.Pair<Regex, String>> rules = new java.util.ArrayList<>();
    public static final Regex noise = urlPattern;
    public static final Regex secrets = domainPattern;

    static {
        for (Object rule : errorRules) {
            rules.add(new kotlin.Pair<>((Regex) ((Pair) rule).getFirst(), (String) ((Pair) rule).getSecond()));
        }
    }
}
