// Stand-in for androidx.compose.runtime.internal.composableLambdaInstance (no Compose jar here).
package androidx.compose.runtime.internal

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): R.d_2 = R.d_2(key, tracked, block)
