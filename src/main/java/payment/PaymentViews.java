/*
 * The payment-method picker of the traffic-reset page: one button per method the panel offers,
 * the selected one filled; tapping a method hands its id to onSelect.
 */
package payment;

import components.ButtonStyle;
import components.Widgets;
import java.util.List;
import model.PaymentMethod;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

public final class PaymentViews {
    private PaymentViews() {
    }

    public static void methodPicker(List methods, int selectedId, Function1 onSelect, Composer composer, int changed) {
        for (Object item : methods) {
            PaymentMethod method = (PaymentMethod) item;
            Function0 select = () -> onSelect.invoke(method.id);
            Widgets.button(method.name, select, null, method.id == selectedId ? ButtonStyle.PRIMARY : ButtonStyle.SECONDARY,
                    true, null, 0.0F, 0L, composer, 0, 224);
        }
    }
}
