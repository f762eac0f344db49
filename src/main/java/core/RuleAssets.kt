/*
 * Rule-set files bundled under assets/rules/, copied into filesDir/rules for the core.
 */
package core

object RuleAssets {
    val files = listOf("geosite-cn.srs", "geoip-cn.srs")
}
