/*
 * Static helpers for plan data. One pulls a usable string out of a JSON object. The others step
 * epoch-second timestamps by calendar months in the device's time zone, using server-adjusted
 * current time, to place an expiry on a 1-month or 12-month grid.
 */
package app.giftcard;

import app.network.ServerClock;
import java.time.Instant;
import java.time.ZoneId;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class PeriodUtils {

    public static final PeriodUtils instance = new PeriodUtils();

    public PeriodUtils() {
    }

    /**
     * Returns null when the object or key is missing, or when the value is not a primitive, is
     * JSON null, is blank, or is the literal text null.
     */
    public static final String getNonBlankString(JsonObject jsonObject, String key) {
        JsonElement jsonElement;
        if (jsonObject != null) {
            jsonElement = jsonObject.get(key);
        } else {
            jsonElement = null;
        }

        JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive)jsonElement : null;
        if (jsonPrimitive != null) {
            String content;
            if (jsonPrimitive instanceof JsonNull) {
                content = null;
            } else {
                content = jsonPrimitive.getContent();
            }

            if (content != null && !StringsKt.isBlank(content) && !Intrinsics.areEqual(content, "null")) {
                return content;
            }

            return null;
        }

        return null;
    }

    public static long addMonths(long epochSecond, int months, ZoneId zone) {
        // Uses java.time calendar arithmetic, so month ends clamp: Jan 31 plus one month lands on
        // the last day of February.
        return Instant.ofEpochSecond(epochSecond).atZone(zone).plusMonths(months).toEpochSecond();
    }

    public static PlanPeriod computePlanPeriod(Integer periodType, Long expiredAt, boolean yearly) {
        // Takes the current time in epoch seconds, shifted by the stored server clock offset.
        long epochSecond = (ServerClock.serverTimeOffsetMillis.getValue().longValue() + System.currentTimeMillis()) / 1000;
        ZoneId systemDefault = ZoneId.systemDefault();
        Intrinsics.checkNotNullExpressionValue(systemDefault, "systemDefault(...)");
        Long validExpiredAt = expiredAt != null && expiredAt > 0 ? expiredAt : null;
        Integer periodMonths;
        if (yearly) {
            // Type 1 maps to 1 month and, in yearly mode only, type 4 maps to 12. Any other type
            // leaves periodMonths null.
            periodMonths = (periodType != null && periodType == 1) ? Integer.valueOf(1) : (periodType != null && periodType == 4) ? Integer.valueOf(12) : null;
        } else if (periodType != null && periodType == 1) {
            periodMonths = 1;
        } else {
            periodMonths = null;
        }
        
        if (periodMonths != null && validExpiredAt != null && validExpiredAt.longValue() > addMonths(epochSecond, periodMonths, systemDefault)) {
            int k;
            // Worked case: step 1 month, now Jan 10, expiry Apr 5. Feb 10 and Mar 10 fall before
            // the expiry but Apr 10 does not, so k stops at 3 and the result is Mar 10, the last
            // boundary strictly before the expiry. k never passes 1200.
            for (k = 1; addMonths(epochSecond, periodMonths * k, systemDefault) < validExpiredAt.longValue() && k < 1200; ++k) {
                // advance whole periods until one reaches the expiry
            }
            
            return new PlanPeriod(true, periodMonths, Long.valueOf(addMonths(epochSecond, periodMonths * (k - 1), systemDefault)));
        }
        
        // Fallback path: periodEnd is the later of the expiry and now plus 1 or 12 months, or null
        // when there is no positive expiry.
        int fallbackMonths = (yearly && periodType != null && periodType == 4) ? 12 : 1;
        
        Long periodEnd = null;
        if (validExpiredAt != null) {
            periodEnd = Long.valueOf(Math.max(validExpiredAt.longValue(), addMonths(epochSecond, fallbackMonths, systemDefault)));
        }
        return new PlanPeriod(false, fallbackMonths, periodEnd);
    }
}
