/*
 * Display formats for the gift card and reset screens: dates from epoch seconds, money amounts
 * in cents (the same as app.ui.DisplayFormat) and byte counts in gigabytes.
 */
package core;

import app.ui.DisplayFormat;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public final class Formats {
    public static final ZoneId ZONE = DisplayFormat.zone;

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ROOT).withZone(ZONE);

    private Formats() {
    }

    /** For example 1700000000 gives "2023-11-14" where ZONE is UTC; null, zero or a negative time give null. */
    public static String date(Long epochSeconds) {
        return epochSeconds == null || epochSeconds <= 0 ? null : DATE.format(Instant.ofEpochSecond(epochSeconds));
    }

    public static String money(Long cents, String currency) {
        return DisplayFormat.money(cents, currency);
    }

    /** The number of gigabytes (2^30 bytes) with two decimals, without the unit: 1610612736 gives "1.50". */
    public static String gigabytes(long bytes) {
        return String.format(Locale.ROOT, "%.2f", bytes / 1073741824.0);
    }
}
