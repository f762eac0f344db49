/*
 * Per-host DNS for resolving node servers outside the core (LatencyTestCoroutine.resolveHost):
 * domain-suffix rules to a server, tried in hostMap then fallbackMap, else the first default server.
 */
package app.profile

data class ResolverSettings(
    val hostMap: Map<String, String>,
    val fallbackMap: Map<String, String>,
    val defaultServers: List<String>,
)
