// Stand-in for androidx.compose.runtime.EffectsKt (no Compose jar here): LaunchedEffect, DisposableEffect
// and rememberCoroutineScope for the plain renderer of Composer.
package androidx.compose.runtime;

import kotlin.jvm.functions.Function1;

public final class EffectsKt {
    private EffectsKt() {
    }

    /** LaunchedEffect: runs the suspend block, again whenever the key changes. */
    public static void LaunchedEffect(Object key, Object block, Composer composer) {
        boolean changed = composer.changed(key);
        Object job = composer.rememberedValue();
        if (changed || job == Composer.Companion.getEmpty()) {
            if (job instanceof kotlinx.coroutines.Job) {
                ((kotlinx.coroutines.Job) job).cancel(null);
            }
            composer.updateRememberedValue(kotlinx.coroutines.BuildersKt.launch(composer.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) block));
        }
    }

    /** DisposableEffect: runs effect when first composed or when the key changes; disposes when its group leaves. */
    public static void DisposableEffect(Object key, Function1 effect, Composer composer) {
        boolean changed = composer.changed(key);
        Object held = composer.rememberedValue();
        if (changed || held == Composer.Companion.getEmpty()) {
            if (held instanceof DisposableEffectResult) {
                ((DisposableEffectResult) held).dispose();
            }
            composer.updateRememberedValue(effect.invoke(null));
        }
    }

    /** rememberCoroutineScope */
    public static Object rememberCoroutineScope(Composer composer) {
        return composer.scope;
    }
}
