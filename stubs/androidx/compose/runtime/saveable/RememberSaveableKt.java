// Stand-in for androidx.compose.runtime.saveable.RememberSaveableKt (no Compose jar here).
package androidx.compose.runtime.saveable;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class RememberSaveableKt {
    private RememberSaveableKt() {
    }

    /** rememberSaveable(inputs, saver, init): remembered by place; nothing is saved across processes. */
    public static Object rememberSaveable(Object[] inputs, Object saver, Function0 init, Composer composer, int changed, int defaults) {
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            value = init.invoke();
            composer.updateRememberedValue(value);
        }
        return value;
    }
}
