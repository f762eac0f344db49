/*
 * Formats one app log line for the support report: its local time (HH:mm:ss) and text (kind 18).
 */
package app.ping;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.control.LogEntry;
import kotlin.jvm.functions.Function1;

public final class FormatLambda implements Function1 {
    public final int kind;

    public FormatLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        LogEntry entry = (LogEntry) value;
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(entry.getEpochMs())) + " " + entry.getMessage();
    }
}
