/*
 * Static helpers that turn loosely typed config maps into rule entries. toStringList turns any
 * value into a list of non-empty strings. buildRuleEntries reads a nested map by key, converts
 * each entry key into a rule through RuleConverter, and pairs that rule with the first string
 * taken from the entry's value. bypassHosts is a fixed list of host patterns.
 */
package app.subscription;

import app.rules.RuleConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlinx.serialization.json.JsonObject;

public abstract class ConfigUtils {

    public static final List bypassHosts;

    static {

        // Covers local-network suffixes, time-sync hosts, STUN hosts and connectivity-check hosts;
        // the "*." and "+." prefixes are stored as written.
        bypassHosts = ArraysKt.asList(new String[]{"*.lan", "*.local", "*.localhost", "+.home.arpa", "+.ntp.org",
                "time.*.com", "time.*.gov", "+.time.edu.cn", "ntp.*.com",
                "+.stun.*.*", "+.stun.*.*.*",
                "+.msftconnecttest.com", "+.msftncsi.com",
                "connectivitycheck.gstatic.com", "+.connectivitycheck.platform.hicloud.com",
                "localhost.ptlogin2.qq.com", "localhost.sec.qq.com"});
    }

    /**
     * Only List is special-cased, so a Set or array falls to the last branch and is turned into
     * one string as a whole. Null elements, and elements whose text is empty after StringsKt.trim, are
     * dropped. A null value returns EmptyList.INSTANCE.
     */
    public static final List toStringList(Object value) {
        if (value instanceof List) {
            Iterable items = (Iterable) value;
            ArrayList result = new ArrayList();
            for (Object item : items) {
                String text = item == null ? null : item.toString();
                String trimmed = text == null ? null : StringsKt.trim(text).toString();
                if (trimmed != null) {
                    boolean isEmpty = trimmed.length() == 0;
                    String nonEmpty = isEmpty ? null : trimmed;
                    if (nonEmpty != null) {
                        result.add(nonEmpty);
                    }
                }
            }
            return result;
        } else if (value == null) {
            return EmptyList.INSTANCE;
        } else {
            String trimmed = StringsKt.trim(value.toString()).toString();
            boolean isEmpty = trimmed.length() == 0;
            // When the text comes out empty, null is passed to CollectionsKt.listOfNotNull instead of the empty string.
            return CollectionsKt.listOfNotNull(isEmpty ? null : trimmed);
        }
    }

    /**
     * A missing key or a non-Map value is treated as the map MapsKt.emptyMap(), so the result is empty.
     * Entries are skipped when the rule is null or the value gives no first string, so the result
     * can hold fewer entries than the map.
     */
    public static final ArrayList buildRuleEntries(String section, Map config) {
        Map sectionMap;
        Object v = config.get(section);
        if (v instanceof Map) {
            sectionMap = (Map) v;
        } else {
            sectionMap = null;
        }
        Map ruleMap = sectionMap == null ? MapsKt.emptyMap() : sectionMap;
        ArrayList entries = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ruleMap.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            String keyText = String.valueOf(key);
            char[] delimiters = {','};
            JsonObject rule = RuleConverter.toRule(StringsKt.split(keyText, delimiters, false, 0));
            // The value is only converted when the key produced a rule; only the first string of
            // the value is used as the tag.
            String tag = rule == null ? null : (String) CollectionsKt.firstOrNull(toStringList(value));
            Pair pair = tag != null ? new Pair(rule, tag) : null;
            if (pair != null) {
                entries.add(pair);
            }
        }
        return entries;
    }
}
