/*
 * Maps an outbound name to DIRECT, BLOCK or PROXY, following named references through a map of
 * name-to-targets lists. ruleTypes is a fixed set of rule type names.
 */
package app.subscription;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public abstract class OutboundResolver {

    public static final Set ruleTypes = SetsKt.setOf(new String[]{"domain", "domain_suffix", "domain_keyword", "domain_regex", "ip_cidr"});

    /**
     * Name matching is case-insensitive for the built-in names, but lookups in map use the
     * original case. Unknown names, empty lists and calls at depth 8 or more give PROXY. Example:
     * called with depth 0, a chain of references is followed until depth reaches 8, then resolves
     * to PROXY.
     */
    public static final OutboundType resolveOutbound(Map map, String outbound, int depth) {
        String upperCase = StringsKt.trim(outbound).toString().toUpperCase(Locale.ROOT);
        switch (upperCase) {
            case "DIRECT":
                break;
            case "REJECT":
            case "REJECT-DROP":
            case "REJECT-TINY":
                return OutboundType.BLOCK;
            default:
                String name = StringsKt.trim(outbound).toString();
                List targets = (List) map.get(name);
                if (targets != null) {
                    String target = (String) CollectionsKt.firstOrNull(targets);
                    if (target != null) {
                        // Limits how deep references are followed
                        if (depth >= 8) {
                            target = null;
                        }
                        if (target != null) {
                            return resolveOutbound(map, target, depth + 1);
                        }
                        return OutboundType.PROXY;
                    }
                }
                return OutboundType.PROXY;
        }
        return OutboundType.DIRECT;
    }
}
