/*
 * Display formats: the time zone dates are shown in, and money amounts, which the panel keeps in
 * cents.
 */
package app.ui;

import java.time.ZoneId;
import java.util.Locale;

public final class DisplayFormat {
    public static final ZoneId zone = ZoneId.systemDefault();

    private DisplayFormat() {
    }

    /** For example 1234 and "CNY" give "12.34 CNY"; a null amount gives "--". */
    public static String money(Long cents, String currency) {
        return cents == null ? "--" : String.format(Locale.ROOT, "%.2f %s", cents / 100.0, currency);
    }
}
