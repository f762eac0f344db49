/*
 * ConfigBuilder's outbound for one list of outbounds: a UrlTestConfig group "norvidex-test-<index>"
 * over their tags, probing url.
 */
package app.control

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@Suppress("FunctionName")
fun UrlTestGroup(index: Int, url: String, outbounds: List<JsonObject>): (Any?) -> Any? =
    UrlTestConfig(index, url, outbounds.mapNotNull { (it["tag"] as? JsonPrimitive)?.content })
