/*
 * LogCollector.redact's match transforms: kind 16 masks an address, keeping its first half; 17
 * masks a token, keeping its first four characters. ForEachLaunchContinuation hands one on to its
 * host tasks, which do not use it.
 */
package app.callbacks;

import kotlin.text.MatchResult;
import kotlin.jvm.functions.Function1;

public final class MaskTransform implements Function1 {
    public final int kind;

    public MaskTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        String text = ((MatchResult) value).getValue();
        if (text.isEmpty()) {
            return text;
        }
        if (kind == 16) {
            String[] parts = text.split("(?=[.:])");
            StringBuilder masked = new StringBuilder();
            for (int i = 0; i < parts.length; i++) {
                masked.append(i < (parts.length + 1) / 2 ? parts[i] : parts[i].charAt(0) + "*");
            }
            return masked.toString();
        }
        return (text.length() > 4 ? text.substring(0, 4) : "") + "***";
    }
}
