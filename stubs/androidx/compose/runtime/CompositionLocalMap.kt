// Stand-in for androidx.compose.runtime.CompositionLocalMap (no Compose jar here): the composer's locals.
package androidx.compose.runtime

interface CompositionLocalMap
