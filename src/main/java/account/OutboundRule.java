/*
 * What the outbound-rules page reads of a rule: the node tags bound to it. app.account.RuleEntry
 * extends it, so ConfigState.rules serves the rule pages alike.
 */
package account;

import java.util.Collections;
import java.util.List;

public class OutboundRule {
    public List<String> nodes = Collections.emptyList();
}
