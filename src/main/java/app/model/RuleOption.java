/*
 * A choice for a routing rule: the action it sets (block, direct or proxy).
 */
package app.model;

public final class RuleOption {
    public final String action;

    public RuleOption(String action) {
        this.action = action;
    }
}
