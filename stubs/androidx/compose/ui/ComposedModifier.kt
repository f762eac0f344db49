// Stand-in for androidx.compose.ui.ComposedModifierKt (no Compose jar here).
package androidx.compose.ui

import androidx.compose.runtime.Composer

/** materializeModifier: modifiers here hold nothing to materialize. */
fun Composer.materializeModifier(modifier: Modifier): Modifier = modifier
