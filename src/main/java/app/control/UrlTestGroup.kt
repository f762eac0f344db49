/*
 * ConfigBuilder's outbound for one list of outbounds: a UrlTestConfig group "norvidex-test-<index>"
 * over their tags, probing url.
 */
package app.control

@Suppress("FunctionName")
fun UrlTestGroup(index: Int, url: String, outbounds: List<Q2.A_2>): (Any?) -> Any? =
    UrlTestConfig(index, url, outbounds.mapNotNull { (it["tag"] as? Q2.F_2)?.a() })
