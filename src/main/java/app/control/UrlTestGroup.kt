/*
 * ConfigBuilder's outbound for one rule list: a UrlTestConfig group "norvidex-test-<index>" over the
 * tags of the list's outbounds, probing url.
 */
package app.control

@Suppress("FunctionName")
fun DnsOutboundBuilder(index: Int, url: String, outbounds: List<Q2.A_2>): p2.c_2 =
    UrlTestConfig(index, url, outbounds.mapNotNull { (it["tag"] as? Q2.F_2)?.a() })
