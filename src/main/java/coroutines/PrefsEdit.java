/*
 * A preferences edit by code, as AppActionLambda hands it to PrefsStore.update (codes 16, 19 and
 * 29). Which field each code edits is not known, so applying one fails with that message rather
 * than guessing.
 */
package coroutines;

import app.account.ConfigNode;

public final class PrefsEdit implements kotlin.jvm.functions.Function1<ConfigNode, ConfigNode> {
    public final int code;

    public PrefsEdit(int code) {
        this.code = code;
    }

    @Override
    public ConfigNode invoke(ConfigNode node) {
        throw new UnsupportedOperationException("preferences edit " + this.code + " is not known");
    }
}
