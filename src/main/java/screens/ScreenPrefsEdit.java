/*
 * A preferences edit by code from a screen, as AppActionLambda hands it to PrefsStore.update
 * (code 3). Which field it edits is not known, so applying it fails with that message rather than
 * guessing.
 */
package screens;

import app.account.ConfigNode;

public final class ScreenPrefsEdit implements kotlin.jvm.functions.Function1<ConfigNode, ConfigNode> {
    public final int code;

    public ScreenPrefsEdit(int code) {
        this.code = code;
    }

    @Override
    public ConfigNode invoke(ConfigNode node) {
        throw new UnsupportedOperationException("screen preferences edit " + this.code + " is not known");
    }
}
