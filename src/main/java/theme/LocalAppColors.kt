/*
 * The palette CompositionLocal under the name the support screens read.
 */
package theme

@JvmField
val LocalAppColors: PaletteLocal = PaletteLocal.LOCAL
