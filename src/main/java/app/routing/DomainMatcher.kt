/*
 * Domain-suffix rule lookup: the value of the longest rule that is the host itself or one of its
 * parent domains ("+." and "." prefixes allowed), else null.
 */
package app.routing

object DomainMatcher {
    fun match(host: String, rules: Map<String, String>): String? {
        val name = host.trimEnd('.').lowercase()
        return rules.entries
            .filter { (rule, _) ->
                val suffix = rule.removePrefix("+").removePrefix(".").lowercase()
                suffix.isNotEmpty() && (name == suffix || name.endsWith(".$suffix"))
            }
            .maxByOrNull { it.key.length }?.value
    }
}
