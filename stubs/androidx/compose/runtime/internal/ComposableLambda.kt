// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (no Compose jar here).
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): ComposableLambdaImpl = ComposableLambdaImpl(key, tracked, block)

/** rememberComposableLambda: the remembered lambda takes the newest block. */
fun rememberComposableLambda(key: Int, block: Any?, composer: Composer): ComposableLambdaImpl {
    var held = composer.rememberedValue()
    if (held === Composer.Empty) {
        held = ComposableLambdaImpl(key, true, block)
        composer.updateRememberedValue(held)
    }
    (held as ComposableLambdaImpl).block = block
    return held
}
