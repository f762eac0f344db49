/*
 * Keeps the in-memory log as an immutable list of at most 600 LogEntry items in a StateFlow for
 * observers to collect. It also holds shared state for classifying core log lines: level, noise
 * and verbose filters, connection and outbound matchers, per-node failure times and caches.
 * logInfo and logError trim and redact a message, skip it if empty, and append it through a
 * compare-and-set loop so concurrent writers do not overwrite each other. Redaction masks
 * configured words and pattern matches before any text is stored.
 */
package app.control;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.callbacks.MaskTransform;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function0;

public abstract class LogCollector {

    public static long lastUpdateTime;

    public static long lastCheckTime;

    // While set, severe core lines get a node hint (ServiceCommandHandler.writeLogs).
    public static volatile ServiceCommandHandler commandHandler;

    public static long lastTimestamp;

    public static long lastCloseFlush;

    public static int sequence;

    /**
     * Each value is a complete snapshot, because appendLog replaces the list rather than editing
     * it.
     */
    public static final MutableStateFlow logEntries = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);

    /**
     * The same flow object as logEntries, under a second name.
     */
    public static final MutableStateFlow logEntriesFlow = LogCollector.logEntries;

    public static final MutableStateFlow debugEnabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * The same flow as debugEnabled; isDebugEnabled reads its current value.
     */
    public static final MutableStateFlow debugEnabledFlow = LogCollector.debugEnabled;

    /**
     * Strings to mask, iterated by redact on every call, so assigning a new set affects the next
     * logged line.
     */
    public static volatile Object redactions = EmptySet.INSTANCE;

    /**
     * Matches a direct-outbound dial that ended in an i/o or connection timeout. Group 1 is the
     * destination and group 2 the error text.
     */
    public static final Regex timeoutPattern = new Regex("open connection to (\\S+) using outbound/direct\\[norvidex-direct[^\\]]*]: .*(i/o timeout|connection timed out)$");

    public static final LinkedHashMap<String, Long> outboundCache = new LinkedHashMap<>();

    /**
     * The wall-clock source, held as a Function0.
     */
    public static final Function0<Long> clock = CurrentTimeMillisRef.CURRENT_TIME_MILLIS;

    // Per node, the times of recent closed-connection failures (ServiceCommandHandler.writeLogs).
    public static final Map<String, kotlin.collections.ArrayDeque<Long>> closeTimestamps = new HashMap<>();

    public static volatile Map<String, String> outboundTags = MapsKt.emptyMap();

    /**
     * Group 1 is the destination, group 2 the outbound label and group 3 the result text. The
     * optional "packet " also admits packet dials.
     */
    public static final Regex connectPattern = new Regex("connection: open (?:packet )?connection to (\\S+) using (.+?): (.*)$");

    /**
     * Splits a label such as "outbound/direct[tag]" into its type (group 1) and bracketed tag
     * (group 2).
     */
    public static final Regex outboundTagPattern = new Regex("^outbound/([a-z0-9-]+)\\[([^\\]]*)]$");

    /**
     * Group 2 captures the bracketed tag of the outbound used by a connection or packet dial.
     */
    public static final Regex listenPattern = new Regex("(open connection|listen packet connection) .*using outbound/[a-z0-9-]+\\[([^\\]]*)]");

    /**
     * A shared set-like map capped at 200 keys.
     */
    public static final BoundedLruMap boundedMap = new BoundedLruMap();

    public static final Regex dnsLogPattern = new Regex("");

    // ANSI colour codes, and the "[id 12ms]" connection prefix, of core log lines.
    public static final Regex redactPattern = new Regex("\u001B\\[[;\\d]*m");

    public static final Regex stripPattern = new Regex("^\\[\\d+ [^\\]]*]\\s*");

    /**
     * Captures a line's leading severity word; the \b keeps a word such as "INFOS" from matching.
     */
    public static final Regex levelPattern = new Regex("^(TRACE|DEBUG|INFO|WARN|ERROR|FATAL|PANIC)\\b");

    public static final Regex sniffPattern = new Regex("");

    /**
     * Matches routine failure messages: canceled contexts, NXDOMAIN or empty lookups, rejected
     * SOCKS5 codes 7 and 8, aborted closes and similar.
     */
    public static final Regex noisePattern = new Regex("endpoint not connected|failed to search process|: context canceled$|listen packet connection.*socks5: request rejected, code=[78]|lookup (failed for )?[^ ]+: (empty result|NXDOMAIN)$|connection: connection (upload|download) closed: .*software caused connection abort$|connection: report handshake success: connection refused$");

    /**
     * Matches per-connection routing, sniffing, inbound, DNS and close messages, plus urltest
     * latency reports.
     */
    public static final Regex verbosePattern = new Regex("router: found (package name|user id|fakeip domain)|router: match\\[\\d+] => sniff$|router: pre-match\\[|router: sniffed (packet )?protocol|inbound/[^:]+: inbound (packet |DNS )?(connection|packet) (from|to) |dns: (exchange|exchanged|cached|lookup domain|lookup succeed for) |dns: match\\[\\d+] |connection: (connection|packet) (upload|download) (finished|closed)$|\\[Update padding succeed]|outbound/urltest\\[[^]]+]: outbound .* available: \\d+ms$");

    /**
     * Group 1 is the single-digit SOCKS5 reply code.
     */
    public static final Regex rejectPattern = new Regex("socks5: request rejected, code=(\\d)");

    public static final Regex addressPattern = new Regex("");

    public static final Regex tokenPattern = new Regex("");

    public static final Regex maskPattern = new Regex("");

    public static final Set publicDnsServers = SetsKt.setOf(new String[]{"", "", "", "",
            "", "", "", "", "1.1.1.1", "1.0.0.1", "8.8.8.8", "8.8.4.4",
            "9.9.9.9"});

    public static void logInfo(String message) {
        String line = redact(StringsKt.trim(message).toString());
        // A message that is empty or whitespace only is dropped before anything is appended.
        if (line.length() == 0) {
            return;
        }
        // Takes the same path as logError, but passes 2 rather than 4 as the LogEntry's first
        // argument.
        appendLog(new LogEntry(2, 8, line));
    }

    // An informational line, at the level logError writes.
    public static void log(String message) {
        logError(message);
    }

    public static void logError(String message) {
        String line = redact(StringsKt.trim(message).toString());
        if (line.length() == 0) {
            return;
        }
        appendLog(new LogEntry(4, 8, line));
    }

    // Appends an entry, keeping only the last 600; retried when another thread appended meanwhile.
    public static void appendLog(LogEntry entry) {
        List kept;
        Object current;
        do {
            current = logEntries.getValue();
            // plus builds a new list, so current stays untouched if the compare-and-set below
            // fails.
            List entries = CollectionsKt.plus((Collection) current, entry);
            if (600 >= entries.size()) {
                kept = CollectionsKt.toList(entries);
            } else {
                int size = entries.size();
                ArrayList last = new ArrayList<>(600);
                // For example, when 600 entries are already stored, the new 601-entry list is
                // copied from index 1 to 600, dropping the oldest.
                for (int i = size - 600; i < size; i++) {
                    last.add(entries.get(i));
                }
                kept = last;
            }
        } while (!logEntries.compareAndSet(current, kept));
    }

    public static boolean isDebugEnabled() {
        return (Boolean) debugEnabled.getValue();
    }

    // Masks the configured values and the pattern matches before a line is logged.
    public static String redact(String line) {
        ArrayList words = new ArrayList<>();
        for (Object item : (Iterable) redactions) {
            String word = (String) item;
            if (!StringsKt.isBlank(word) && !Character.isDigit(StringsKt.first(word)) && !StringsKt.contains(word, ':', false)) {
                words.add(item);
            }
        }
        for (Object word : words) {
            // Each replacement ignores case and is applied in the set's iteration order.
            line = StringsKt.replace(line, (String) word, "***", true);
        }
        // Address matches are rewritten by MaskTransform(16) first, and token matches in that
        // result by MaskTransform(17).
        String masked = tokenPattern.replace(addressPattern.replace(line, new MaskTransform(16)), new MaskTransform(17));
        // An empty mask pattern masks nothing (it would match between every two characters).
        return maskPattern.toString().isEmpty() ? masked : maskPattern.replace(masked, "***");
    }
}
