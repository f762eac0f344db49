/*
 * Runs the Android VPN service that hosts the libbox core: it builds a sing-box JSON config,
 * starts it through a CommandServer, and answers the core's PlatformInterface callbacks.
 * onStartCommand promotes the service to the foreground and launches start(), which builds the
 * config, probes DNS, and starts the server. The core then calls openTun to create the tunnel
 * descriptor. start, stop and reload share one Mutex, so at most one of them touches
 * commandServer, activeConfig or tunDescriptor at a time. While the service runs, watchDns
 * re-probes DNS in the background and triggers a reload when a probe fails.
 */
package net.norvidex.app.vpn

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.Network
import android.net.NetworkCapabilities
import android.net.ProxyInfo
import android.net.VpnService
import android.os.Build
import android.os.ParcelFileDescriptor
import bridge.StringListIterator
import bridge.toList
import cache.QuickCache
import core.AppRules
import core.ConfigFactory
import core.CoreConfig
import core.DirectHosts
import core.DnsPlan
import core.DnsProber
import core.DnsSnapshot
import core.DnsStatus
import core.FallbackConfig
import core.Features
import core.NetworkMonitor
import core.PlatformDnsTransport
import core.ResolvedDnsPlan
import core.RuleAssets
import core.StartGate
import core.VpnLog
import core.VpnServiceHolder
import core.VpnState
import core.VpnStatus
import diag.phoneStateReport
import diag.readPhoneState
import endpoints.ApiEndpoints
import hosts.KnownHosts
import i18n.Strings
import io.nekohasekai.libbox.BridgeOptions
import io.nekohasekai.libbox.BridgeSession
import io.nekohasekai.libbox.CommandServer
import io.nekohasekai.libbox.CommandServerHandler
import io.nekohasekai.libbox.ConnectionOwner
import io.nekohasekai.libbox.InterfaceUpdateListener
import io.nekohasekai.libbox.LocalDNSTransport
import io.nekohasekai.libbox.NeighborUpdateListener
import io.nekohasekai.libbox.NetworkInterfaceIterator
import io.nekohasekai.libbox.OverrideOptions
import io.nekohasekai.libbox.PlatformInterface
import io.nekohasekai.libbox.PlatformUser
import io.nekohasekai.libbox.ShellSession
import io.nekohasekai.libbox.StringIterator
import io.nekohasekai.libbox.SystemProxyStatus
import io.nekohasekai.libbox.TunOptions
import io.nekohasekai.libbox.WIFIState
import io.nekohasekai.mobile.Mobile
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import net.norvidex.app.MainActivity
import net.norvidex.app.R
import net.norvidex.app.NorvidexApp
import notification.VpnNotification
import plan.DefaultDnsPlan
import profile.DnsConfig
import settings.EntryRule
import state.AddressSnapshot

/**
 * Acts as the VpnService, as the libbox PlatformInterface the core calls back into, and as its
 * CommandServerHandler. All three roles share the fields below.
 */
class NorvidexVpnService : VpnService(), PlatformInterface, CommandServerHandler {

    /**
     * SupervisorJob keeps one failing child coroutine (a reload, the DNS watcher) from cancelling
     * its siblings. onDestroy cancels the whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serializes start, stop and reload. shutdown and onDestroy run without it.
     */
    val mutex = Mutex()
    var commandServer: CommandServer? = null
    var tunDescriptor: ParcelFileDescriptor? = null
    /**
     * Set once per start from QuickCache.isAvailable and passed to Mobile.quickCacheFile after
     * every start or reload while Features.quickCache is on.
     */
    @Volatile var quickCacheEnabled = false

    /** Short code of the last VPN setup failure: "p" = permission missing, "e" = establish returned null. */
    @Volatile var vpnFailureCode: String? = null
    /**
     * The exact config string last handed to startOrReloadService. A reload with skipIfUnchanged
     * compares the rebuilt string against it and does nothing when they are equal. It is null
     * whenever no service is running.
     */
    @Volatile var activeConfig: String? = null
    var dnsWatchJob: Job? = null
    /**
     * Handle of the underlying network at the moment buildConfig last ran, or null when there was
     * none.
     */
    @Volatile var configNetworkHandle: Long? = null
    @Volatile var lastNetworkHandle: Long? = null
    var reloadJob: Job? = null
    @Volatile var dnsLabel: String? = null
    val networkMonitor by lazy { NetworkMonitor(this) }
    val cm by lazy { getSystemService(ConnectivityManager::class.java)!! }
    /**
     * Addresses that watchDns re-checks each minute. buildConfig replaces the whole snapshot, so
     * readers never see a half-updated list.
     */
    @Volatile var probeTargets = AddressSnapshot(emptyList())
    /**
     * Interface name of the underlying network as read during buildConfig. It stays "?" when there
     * is no network or no link properties.
     */
    @Volatile var interfaceName = "?"
    /**
     * The lambda is evaluated per lookup, so local DNS always follows the current underlying
     * network rather than the one present at construction.
     */
    val localDnsTransport = PlatformDnsTransport { underlyingNetwork() }
    /**
     * Entries from every DNS list of the profile that PlatformDnsTransport.parseLiteral accepts,
     * without duplicates. They are published in DnsStatus.
     */
    @Volatile var bootstrapIps: List<String> = emptyList()

    /**
     * The early return makes a second start a no-op while a server exists. Any exception after
     * STARTING tears everything down through shutdown and ends in STOPPED, with the exception
     * message or a translated default as the reason.
     */
    suspend fun start() {
        mutex.withLock {
            if (commandServer != null) return
            VpnStatus.update(VpnState.STARTING, null)
            // Waits until the current holder of the start gate lets it go.
            StartGate.mutex.withLock { }
            try {
                val server = CommandServer(this, this)
                server.start()
                commandServer = server
                // Assigned before startOrReloadService so the quick-cache call below uses this
                // start's value.
                quickCacheEnabled = QuickCache.isAvailable(this)
                vpnFailureCode = null
                val config = buildConfig()
                activeConfig = config
                val options = OverrideOptions()
                options.setIncludePackage(StringListIterator(emptyList()))
                options.setExcludePackage(StringListIterator(emptyList()))
                // The empty include and exclude overrides leave app selection entirely to the
                // include_package and exclude_package lists inside the config.
                server.startOrReloadService(config, options)
                if (Features.quickCache) {
                    runCatching { Mobile.quickCacheFile(quickCacheEnabled) }
                }
                VpnStatus.update(VpnState.STARTED, null)
                getSystemService(NotificationManager::class.java)?.notify(1, VpnNotification.build(this, VpnState.STARTED))
                // Cancelling first guarantees a single watcher even if a previous job survived.
                dnsWatchJob?.cancel()
                dnsWatchJob = scope.launch { watchDns() }
                // isAlwaysOn needs API 29. Its value is mirrored into the settings store on each
                // successful start.
                if (Build.VERSION.SDK_INT >= 29) {
                    val alwaysOn = isAlwaysOn
                    NorvidexApp.instance.settingsStore.update { it.copy(alwaysOn = alwaysOn) }
                }
            } catch (e: Exception) {
                // shutdown also calls stopSelf, so a failed start ends the service. This is unlike
                // reload, which keeps it running.
                shutdown()
                VpnStatus.update(VpnState.STOPPED, e.message ?: Strings.tr("\u8fde\u63a5\u5931\u8d25"))
                reportFailure(e.message ?: "")
            }
        }
    }

    /**
     * Both state updates happen under the mutex, so no start or reload can interleave between
     * STOPPING and STOPPED.
     */
    suspend fun stop() {
        mutex.withLock {
            VpnStatus.update(VpnState.STOPPING, null)
            shutdown()
            VpnStatus.update(VpnState.STOPPED, null)
        }
    }

    /** Every minute re-checks the selected DNS servers and reloads when one of them stopped answering. */
    suspend fun watchDns() {
        // The loop ends only when commandServer is found null after a sleep, or when the scope is
        // cancelled.
        while (true) {
            delay(60000L)
            if (commandServer == null) return
            val network = underlyingNetwork()
            // The fast path first hands the current network and system DNS to the core, then asks
            // Mobile.recheck for each target. A failure clears the core's probe cache so the next
            // selection probes afresh.
            val failedFast = runCatching {
                val systemDns = systemDnsServers()
                Mobile.setNetwork(network?.networkHandle ?: 0L, systemDns.joinToString("\n"))
                val failed = probeTargets.addresses.any { !Mobile.recheck(it) }
                if (failed) {
                    Mobile.clearProbeCache()
                }
                failed
            }.getOrNull()
            // failedFast is null only when the fast path threw. In that case the Kotlin-side
            // DnsProber probes the targets instead, and its cache is cleared on failure.
            val failed = if (failedFast != null) {
                failedFast
            } else {
                val failedProbe = probeTargets.addresses.any { !DnsProber.probe(it, network, true) }
                if (failedProbe) {
                    DnsProber.cache.clear()
                }
                failedProbe
            }
            // The reload passes skipIfUnchanged=true, so a failed probe restarts the core only if
            // re-selection actually produced a different config.
            if (failed) {
                reload(Strings.tr("DNS \u670d\u52a1\u5668\u4e0d\u53ef\u7528\uff0c\u91cd\u65b0\u9009\u62e9"), true)
            }
        }
    }

    /**
     * Probes every candidate derived from the system DNS servers in parallel and keeps the healthy
     * ones in candidate order. The result has a single remote, bootstrap, fallback and direct
     * entry. The profile's rules are carried over unchanged.
     */
    suspend fun resolveDns(config: DnsConfig): DnsConfig {
        val network = underlyingNetwork()
        val systemDns = systemDnsServers()
        val candidates = DnsProber.candidates(systemDns)
        // The warm-up call comes before the parallel probes below. Each probe then runs with its
        // third argument false, while watchDns passes true.
        DnsProber.warmUp(candidates, network)
        val picked: List<String?> = coroutineScope {
            val healthy = candidates
                .map { candidate -> async { candidate.takeIf { DnsProber.probe(it, network, false) } } }
                .awaitAll()
                .filterNotNull()
            // Slots 2 and 3 repeat slots 0 and 1. For example, healthy [A, B, C] gives [A, B, A,
            // B]: remote A, secondary B, bootstrap A, fallback B. Healthy [A] gives [A, null, A,
            // null]: the secondary falls back to A, and the fallback list becomes empty.
            listOf(healthy.firstOrNull(), healthy.getOrNull(1), healthy.firstOrNull(), healthy.getOrNull(1))
        }
        // With no healthy candidate, slot 0 is null and the `!!` throws. selectDns catches that
        // and returns null, so buildConfig switches to FALLBACK_DNS.
        val remote = picked[0]!!
        val direct = config.direct.firstOrNull()
        val remoteSecondary = if (config.remoteSecondary.isEmpty()) {
            emptyList()
        } else {
            // A secondary is produced only when the profile declares remote secondaries, and it is
            // never more than one entry.
            listOf(picked[1] ?: remote)
        }
        val bootstrap = picked[2]!!
        val remoteFallback = picked[3]
        return config.copy(
            bootstrap = listOf(bootstrap),
            remote = listOf(remote),
            remoteFallback = listOfNotNull(remoteFallback),
            direct = listOfNotNull(direct),
            remoteSecondary = remoteSecondary,
            rules = config.rules
        )
    }

    /**
     * protect keeps the core's outgoing socket off the tunnel. A false result is turned into an
     * exception, so the core sees the failure instead of a socket that loops back into the VPN.
     */
    override fun autoDetectInterfaceControl(fd: Int) {
        if (!protect(fd)) {
            throw IllegalStateException("protect failed")
        }
    }

    /**
     * These core features (platform shell, SSH agent, bridge) are not offered here. Each callback
     * throws UnsupportedOperationException.
     */
    override fun checkPlatformShell() {
        throw UnsupportedOperationException()
    }

    /**
     * The listener argument is ignored. There is a single monitor, and it is stopped regardless.
     */
    override fun closeDefaultInterfaceMonitor(listener: InterfaceUpdateListener) {
        networkMonitor.stop()
    }

    override fun connectSSHAgent(): Int {
        throw UnsupportedOperationException()
    }

    override fun createBridge(options: BridgeOptions?): BridgeSession {
        throw UnsupportedOperationException()
    }

    /**
     * Loads the nodes and profile, chooses DNS, refreshes the bundled rule files, and fills
     * CoreConfig. It asks the core to build the JSON and assembles a fallback config itself if
     * that fails. Along the way it publishes side state: VpnLog host maps, DirectHosts, DnsStatus,
     * probeTargets and bootstrapIps. Every exception propagates to start or reload.
     */
    suspend fun buildConfig(): String {
        val app = NorvidexApp.instance
        val (nodes, profile) = app.profileRepository.load()
        val settings = app.settingsStore.snapshot()
        // The entry rules are the stored outbound rules (those with bound nodes), on while one of them is.
        val exits = settings.state.rules.filter { it.boundNodes.isNotEmpty() }.map { EntryRule(it.enabled, it.boundNodes, it.proxy) }
        val routing = settings.routing.copy(entryRules = exits, entryRulesEnabled = exits.any { it.enabled })
        // Includes the hosts of entry-rule proxies as well as those of the nodes.
        VpnLog.serverHosts = nodes.mapNotNull { (it["server"] as? JsonPrimitive)?.content }.toSet() +
            routing.entryRules.map { it.proxy.server }
        configNetworkHandle = underlyingNetwork()?.networkHandle
        val network = underlyingNetwork()
        interfaceName = if (network != null) {
            cm.getLinkProperties(network)?.interfaceName ?: "?"
        } else {
            "?"
        }
        val serverHosts = nodes.mapNotNullTo(ArrayList()) { (it["server"] as? JsonPrimitive)?.content }
        // selectDns returns Serializable only to carry this Pair. When it returns null, the
        // profile's DNS is used with FALLBACK_DNS as both bootstrap and remote, and the label is
        // the first fallback address. Without a profile DNS, the config half stays null.
        @Suppress("UNCHECKED_CAST")
        val selected = (selectDns(profile.dns, serverHosts) as Pair<DnsConfig?, String?>?)
            ?: coroutineScope {
                Pair(profile.dns?.copy(bootstrap = FALLBACK_DNS, remote = FALLBACK_DNS), FALLBACK_DNS.first())
            }
        val dnsConfig = selected.first
        val profileDns = profile.dns
        val allDns = if (profileDns != null) {
            profileDns.direct + profileDns.bootstrap + profileDns.remote + profileDns.remoteSecondary
        } else {
            emptyList()
        }
        // Drawn from the full profile lists, not from the narrowed selection.
        bootstrapIps = allDns.filter { PlatformDnsTransport.parseLiteral(it) != null }.distinct()
        dnsLabel = selected.second
        val remoteHosts = if (dnsConfig != null) dnsConfig.remote + dnsConfig.remoteSecondary else emptyList()
        // Only remote and secondary entries that parseLiteral rejects are probed. Entries it
        // accepts as literals are never re-checked by watchDns.
        probeTargets = AddressSnapshot(remoteHosts.filter { PlatformDnsTransport.parseLiteral(it) == null })
        DnsStatus.current = DnsSnapshot(
            System.currentTimeMillis(),
            interfaceName,
            profile.preferIpv6,
            dnsLabel,
            bootstrapIps,
            dnsConfig
        )
        // The service's own package is always removed before the list feeds include_package or
        // exclude_package.
        val packages = routing.appPackages.filter { it != packageName }
        VpnLog.serverByTag = nodes.mapNotNull { node ->
            val tag = node["tag"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
            val server = node["server"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
            Pair(tag, server)
        }.toMap()
        val selectedNode = VpnStatus.selectedNode.value
        val rulesDir = File(filesDir, "rules")
        rulesDir.mkdirs()
        // The stamp stores the package's lastUpdateTime. The copy is reused only when every rule
        // file is non-empty and the stamp matches, so an app update or a truncated file forces a
        // full re-copy.
        val stamp = File(rulesDir, ".stamp")
        val version = packageManager.getPackageInfo(packageName, 0).lastUpdateTime.toString()
        val ruleFiles = RuleAssets.files
        val rulesPath: String
        if (ruleFiles.all { File(rulesDir, it).length() > 0L } &&
            runCatching { stamp.readText() }.getOrNull() == version
        ) {
            rulesPath = rulesDir.absolutePath
        } else {
            // Copies the bundled rule files through a temp file so a half-written file is never used.
            for (name in ruleFiles) {
                val tmp = File(rulesDir, "$name.tmp")
                assets.open("rules/$name").use { input ->
                    FileOutputStream(tmp).use { output -> input.copyTo(output) }
                }
                if (!tmp.renameTo(File(rulesDir, name))) {
                    throw IllegalStateException(Strings.tr("\u65e0\u6cd5\u5199\u5165\u89c4\u5219\u6587\u4ef6").toString())
                }
            }
            // The stamp is written only after every rename succeeded. A copy interrupted midway
            // leaves the old stamp in place, so the next build copies again.
            stamp.writeText(version)
            rulesPath = rulesDir.absolutePath
        }
        // Any appMode other than "only" or "exclude" routes every app, because both lists stay
        // empty.
        val includePackages = if (routing.appMode == "only") packages else emptyList()
        val excludePackages = if (routing.appMode == "exclude") packages else emptyList()
        val subscriptionUrl = app.accountStore.subscription.value?.url
        val mirrorUrl = app.mirrorStore.state.value.endpoint.url
        // A blank mirror URL is dropped. Hosts of URLs that URI cannot parse, or that have no
        // host, are skipped silently.
        val urls = ApiEndpoints.urls + listOfNotNull(subscriptionUrl, if (mirrorUrl.isBlank()) null else mirrorUrl)
        val urlHosts = urls.mapNotNull { url ->
            runCatching { URI(url.trim()).host?.lowercase(Locale.ROOT) }.getOrNull()
        }
        // Sorting fixes the order of directHosts from one build to the next. This matters because
        // reload decides by comparing whole config strings.
        val directHosts = (KnownHosts.hosts.toList() + urlHosts).filter { !it.isBlank() }.distinct().sorted()
        DirectHosts.hosts = directHosts.map { it.lowercase(Locale.ROOT) }.toSet()
        // Disabled features are passed to the request as an empty list or a null port, not as the
        // stored values.
        val entryRules = if (routing.entryRulesEnabled) routing.entryRules else emptyList()
        val localPort = if (routing.localPortEnabled) routing.localPort else null
        val appRules = AppRules.load(this)
        val cachePath = File(noBackupFilesDir, "core-cache.db").absolutePath
        val request = CoreConfig(
            selectedNode,
            rulesPath,
            profile.preferIpv6,
            includePackages,
            excludePackages,
            ApiEndpoints.apiHost,
            routing.certificates,
            profile.mode,
            dnsConfig,
            directHosts,
            entryRules,
            localPort,
            appRules,
            cachePath
        )
        // Any error from ConfigFactory.buildRequest or Mobile.buildConfig is captured here. It
        // only causes a warning and a switch to the local builder below.
        val built = runCatching { Mobile.buildConfig(ConfigFactory.buildRequest(nodes, request)) }
        built.exceptionOrNull()?.let { error ->
            VpnLog.warn(
                "\u751f\u6210\u8fde\u63a5\u914d\u7f6e\u51fa\u9519\uff0c\u5df2\u6539\u7528\u5907\u7528\u65b9\u5f0f\uff1a%s"
                    .format(error.message ?: "")
            )
        }
        // When the core cannot build the config, a plain sing-box config is assembled here instead.
        val config: String = built.getOrNull() ?: run {
            val certificates = request.certificates
            val preferIpv6 = request.preferIpv6
            // With no nodes the local builder cannot produce outbounds. The require throws, and
            // start or reload handles that as a failed build.
            require(nodes.isNotEmpty()) { "no nodes" }
            val tags = nodes.map { (it["tag"] as JsonPrimitive).content }
            // A selected tag that no longer matches a node falls back to the urltest group
            // "norvidex-auto".
            val selectedTag = request.selectedTag?.takeIf { it in tags } ?: "norvidex-auto"
            val requestDns = request.dns
            val dnsPlan: DnsPlan = if (requestDns != null) {
                ResolvedDnsPlan(requestDns, preferIpv6, request.strictDns)
            } else {
                DefaultDnsPlan(request)
            }
            // putIfAbsent means the first enabled rule naming a tag wins. With rules R1 [a, b] and
            // R2 [b], node b uses R1. Tags that match no node are ignored.
            val entryByTag = HashMap<String, EntryRule>()
            for (rule in request.entryRules.filter { it.enabled }) {
                for (tag in rule.tags.filter { it in tags }) {
                    entryByTag.putIfAbsent(tag, rule)
                }
            }
            val nodeOutbounds = ArrayList<JsonObject>()
            for (original in nodes) {
                var node = original
                // The resolver is chosen per server host. When IPv6 is preferred, the node always
                // gets an object resolver, using the plan's default if the host has no specific
                // one. Otherwise a plain resolver string is added only when one exists.
                val resolver = dnsPlan.resolverFor((node["server"] as? JsonPrimitive)?.content)
                if (preferIpv6) {
                    val domainResolver = buildJsonObject {
                        put("server", resolver ?: dnsPlan.defaultResolver())
                        put("strategy", "prefer_ipv6")
                    }
                    node = JsonObject(node + ("domain_resolver" to domainResolver))
                } else if (resolver != null) {
                    node = JsonObject(node + ("domain_resolver" to JsonPrimitive(resolver)))
                }
                val tag = (node["tag"] as JsonPrimitive).content
                val rule = entryByTag[tag]
                val outbounds = if (rule == null) {
                    listOf(node)
                } else {
                    // The node is chained behind the rule's upstream proxy, which takes over the node's tag.
                    val detour = "norvidex-entry:$tag"
                    // The outbound that keeps the original tag has its detour set to this renamed
                    // node. Selector and urltest entries therefore resolve to the entry outbound,
                    // not to the bare node.
                    val renamed = JsonObject(node + ("tag" to JsonPrimitive(detour)))
                    val proxy = rule.proxy
                    val type = proxy.type
                    val entry = buildJsonObject {
                        // Any proxy type other than "http" is emitted as SOCKS version 5.
                        put("type", if (type == "http") "http" else "socks")
                        put("tag", tag)
                        put("server", proxy.server)
                        // A port string that is not an integer becomes 1080. For example, "8080"
                        // stays 8080, while "" or "80a" give 1080.
                        put("server_port", proxy.port.toIntOrNull() ?: 1080)
                        if (type != "http") {
                            put("version", "5")
                        }
                        if (proxy.authEnabled) {
                            put("username", proxy.username)
                            put("password", proxy.password)
                        }
                        if (type == "http" && proxy.tls) {
                            put("tls", buildJsonObject {
                                put("enabled", true)
                                if (!proxy.serverName.isBlank()) {
                                    put("server_name", proxy.serverName)
                                }
                            })
                        }
                        // Links the entry outbound to the renamed node created above.
                        put("detour", detour)
                    }
                    listOf(renamed, entry)
                }
                nodeOutbounds.addAll(outbounds)
            }
            buildJsonObject {
                put("log", buildJsonObject {
                    put("level", "warn")
                    put("timestamp", false)
                })
                // The certificate block is omitted when no certificates are configured.
                if (certificates.isNotEmpty()) {
                    put("certificate", FallbackConfig.certificates(certificates))
                }
                val dns = dnsPlan.dnsObject()
                val finalServer = dnsPlan.finalServer()
                val servers = (dns["servers"] as? JsonArray) ?: emptyList()
                // An extra server of type "norvidex-match" pointing at the plan's final server is
                // appended after the plan's own servers. A missing or non-array "servers" is
                // treated as empty.
                val matchServer = buildJsonObject {
                    put("type", "norvidex-match")
                    put("tag", "norvidex-dns-match")
                    put("server", finalServer)
                }
                val withMatch = JsonObject(dns + ("servers" to JsonArray(servers + matchServer)))
                put("dns", JsonObject(withMatch + ("reverse_mapping" to JsonPrimitive(true))))
                putJsonArray("inbounds") {
                    addJsonObject {
                        put("type", "tun")
                        put("tag", "tun-in")
                        put("auto_route", true)
                        putJsonArray("include_package") { request.includePackages.forEach { add(it) } }
                        putJsonArray("exclude_package") { request.excludePackages.forEach { add(it) } }
                    }
                }
                // Order of outbounds: selector, urltest group, domain helper, node outbounds (with
                // their entry chains), then direct. The selector lists "norvidex-auto" first,
                // followed by every node tag.
                put("outbounds", buildJsonArray {
                    addJsonObject {
                        put("type", "selector")
                        put("tag", "norvidex-proxy")
                        putJsonArray("outbounds") {
                            add("norvidex-auto")
                            tags.forEach { add(it) }
                        }
                        put("default", selectedTag)
                    }
                    addJsonObject {
                        put("type", "urltest")
                        put("tag", "norvidex-auto")
                        putJsonArray("outbounds") { tags.forEach { add(it) } }
                    }
                    add(buildJsonObject {
                        put("type", "norvidex-domain")
                        put("tag", "norvidex-proxy-domain")
                        put("outbound", "norvidex-proxy")
                    })
                    for (outbound in nodeOutbounds) {
                        add(outbound)
                    }
                    add(buildJsonObject {
                        put("type", "direct")
                        put("tag", "norvidex-direct")
                    })
                })
                // Unmatched traffic goes to the selector "norvidex-proxy". Domains in outbounds use
                // the plan's default resolver unless the node carries its own domain_resolver.
                putJsonObject("route") {
                    put("auto_detect_interface", true)
                    put("default_domain_resolver", dnsPlan.defaultResolver())
                    put("final", "norvidex-proxy")
                }
                putJsonObject("experimental") {
                    putJsonObject("cache_file") {
                        put("enabled", true)
                        put("path", request.cachePath)
                    }
                }
            }.toString()
        }
        // Inbounds that need it are switched to the system network stack.
        val root = Json.parseToJsonElement(config) as? JsonObject
        // A config that is not a JSON object, or whose inbounds need no change, is returned
        // untouched. This keeps the string identical for reload's comparison.
        if (root != null) {
            val inbounds = root["inbounds"] as? JsonArray
            // Only inbounds for which ConfigFactory.needsSystemStack is true get "stack":"system".
            // The other inbounds keep their position and content.
            if (inbounds != null && inbounds.isNotEmpty() && inbounds.any { ConfigFactory.needsSystemStack(it) }) {
                val patched = inbounds.map { inbound ->
                    if (ConfigFactory.needsSystemStack(inbound)) {
                        JsonObject((inbound as JsonObject) + ("stack" to JsonPrimitive("system")))
                    } else {
                        inbound
                    }
                }
                return JsonObject(root + ("inbounds" to JsonArray(patched))).toString()
            }
        }
        return config
    }

    /**
     * Maps a connection to its owning uid and packages through ConnectivityManager. The core
     * receives exceptions when the lookup is unavailable or fails.
     */
    override fun findConnectionOwner(
        ipProtocol: Int,
        sourceAddress: String,
        sourcePort: Int,
        destinationAddress: String,
        destinationPort: Int
    ): ConnectionOwner {
        // getConnectionOwnerUid exists only from API 29.
        if (Build.VERSION.SDK_INT < 29) {
            throw UnsupportedOperationException()
        }
        if (ConfigFactory.ownerLookupDisabled) {
            throw UnsupportedOperationException()
        }
        val uid = cm.getConnectionOwnerUid(
            ipProtocol,
            InetSocketAddress(sourceAddress, sourcePort),
            InetSocketAddress(destinationAddress, destinationPort)
        )
        // -1 is the platform's "no owner found" result.
        if (uid == -1) {
            throw IllegalStateException("owner not found")
        }
        val packages = packageManager.getPackagesForUid(uid)?.toList() ?: emptyList()
        val owner = ConnectionOwner()
        owner.setUserId(uid)
        // When a uid has no packages, the user name is the empty string and the package list is
        // empty.
        owner.setUserName(packages.firstOrNull() ?: "")
        owner.setAndroidPackageNames(StringListIterator(packages))
        return owner
    }

    override fun getInterfaces(): NetworkInterfaceIterator {
        return netutil.buildInterfaceIterator(cm)
    }

    /**
     * Returns a default SystemProxyStatus. setSystemProxyEnabled below ignores its argument.
     */
    override fun getSystemProxyStatus(): SystemProxyStatus {
        return SystemProxyStatus()
    }

    /**
     * Logs a phone-state diagnostic only when openTun recorded a failure code or the message
     * matches VpnStatus.permissionError. Other failures log nothing here.
     */
    fun reportFailure(message: String) {
        val code = vpnFailureCode
        if (code == null && !VpnStatus.permissionError.matches(message)) {
            return
        }
        // If reading or formatting the state throws, only the exception class name and the failure
        // code (when present) are logged.
        val result = runCatching { phoneStateReport(readPhoneState(this), code) }
        val error = result.exceptionOrNull()
        VpnLog.warn(
            if (error != null) {
                "\u624b\u673a\u72b6\u6001\u8bfb\u53d6\u5931\u8d25\uff1a" + error.javaClass.simpleName +
                    (if (code == null) "" else " \u00b7 T\uff1a$code")
            } else {
                result.getOrThrow()
            }
        )
    }

    /**
     * Rebuilds the config and applies it to the running server without stopping the service. It
     * does nothing when no server is running, or when skipIfUnchanged is set and the rebuilt
     * string equals activeConfig.
     */
    suspend fun reload(reason: String, skipIfUnchanged: Boolean) {
        mutex.withLock {
            val server = commandServer ?: return
            try {
                val config = buildConfig()
                if (skipIfUnchanged && config == activeConfig) {
                    return
                }
                VpnLog.info("\u8fde\u63a5\u5df2\u91cd\u65b0\u52a0\u8f7d\uff1a%s".format(reason))
                vpnFailureCode = null
                val options = OverrideOptions()
                options.setIncludePackage(StringListIterator(emptyList()))
                options.setExcludePackage(StringListIterator(emptyList()))
                server.startOrReloadService(config, options)
                if (Features.quickCache) {
                    runCatching { Mobile.quickCacheFile(quickCacheEnabled) }
                }
                // Updated only after startOrReloadService returned, so a failed reload leaves the
                // previous config as the comparison baseline.
                activeConfig = config
                VpnStatus.scope.launch(Dispatchers.IO) { VpnStatus.refreshDelays() }
            } catch (e: Exception) {
                // A failed reload reports an error but keeps the state at STARTED, because the
                // previous service is not torn down.
                VpnStatus.update(VpnState.STARTED, e.message)
                reportFailure(e.message ?: "")
            }
        }
    }

    /**
     * Returns the resolved config paired with its first remote server as the label, or null on any
     * failure. That includes a null config, which checkNotNull turns into an exception.
     * serverHosts is not read.
     */
    suspend fun selectDns(config: DnsConfig?, serverHosts: ArrayList<String>): Serializable? {
        val result = runCatching {
            withContext(Dispatchers.IO) {
                val resolved = resolveDns(checkNotNull(config))
                Pair<DnsConfig?, String?>(resolved, resolved.remote.firstOrNull())
            }
        }
        result.exceptionOrNull()?.let { error ->
            VpnLog.warn(
                "\u9009\u62e9 DNS \u51fa\u9519\uff0c\u5df2\u6539\u7528\u5907\u7528\u65b9\u5f0f\uff1a%s"
                    .format(error.message ?: "")
            )
        }
        return result.getOrNull()
    }

    /**
     * Releases everything start created: watcher, server, tunnel descriptor and network monitor.
     * It then drops the foreground notification and stops the service. Each close is wrapped in
     * runCatching, so one failure does not skip the rest.
     */
    fun shutdown() {
        dnsWatchJob?.cancel()
        dnsWatchJob = null
        activeConfig = null
        val server = commandServer
        if (server != null) {
            runCatching { server.closeService() }
            runCatching { server.close() }
        }
        commandServer = null
        runCatching { tunDescriptor?.close() }
        tunDescriptor = null
        networkMonitor.stop()
        // stopSelf leads to onDestroy, which repeats the closes. Those are no-ops by then, because
        // the fields are already null.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    /**
     * Returns an empty list when there is no underlying network or it has no link properties.
     */
    fun systemDnsServers(): List<String> {
        val network = underlyingNetwork()
        if (network != null) {
            // The zone suffix is cut from scoped IPv6 addresses. For example, "fe80::1%wlan0"
            // becomes "fe80::1".
            val servers = cm.getLinkProperties(network)?.dnsServers?.mapNotNull { address: InetAddress ->
                address.hostAddress?.substringBefore('%')
            }
            if (servers != null) {
                return servers
            }
        }
        return emptyList()
    }

    override fun localDNSTransport(): LocalDNSTransport {
        return localDnsTransport
    }

    override fun lookupSFTPServer(): String {
        throw UnsupportedOperationException()
    }

    override fun lookupUser(name: String?): PlatformUser {
        throw UnsupportedOperationException()
    }

    /**
     * Prefers the network tracked by NetworkMonitor. Without one, it falls back to the active
     * network, or null if there is none.
     */
    fun underlyingNetwork(): Network? {
        val monitored = networkMonitor.network
        if (monitored == null) {
            val activeNetwork = cm.activeNetwork
            if (activeNetwork != null) {
                val capabilities = cm.getNetworkCapabilities(activeNetwork)
                // An active network with VPN transport is rejected, so the service's own tunnel is
                // never reported as the underlying network.
                if (capabilities != null && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return activeNetwork
                }
            }
            return null
        }
        return monitored
    }

    /**
     * Repeats shutdown's resource release without touching the foreground state or calling
     * stopSelf. It also ends the monitor's thread and finally cancels the coroutine scope.
     */
    override fun onDestroy() {
        // The holder is cleared only if it still points at this instance, so a newer service
        // instance is not unregistered.
        if (VpnServiceHolder.current === this) {
            VpnServiceHolder.current = null
        }
        val server = commandServer
        if (server != null) {
            runCatching { server.closeService() }
            runCatching { server.close() }
        }
        commandServer = null
        runCatching { tunDescriptor?.close() }
        tunDescriptor = null
        val monitor = networkMonitor
        monitor.stop()
        monitor.thread.quitSafely()
        if (VpnStatus.state.value != VpnState.STOPPED) {
            VpnStatus.update(VpnState.STOPPED, null)
        }
        // Cancelled last so the steps above are not interrupted. Any coroutine still running, such
        // as a pending start, is cancelled.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Called when the system withdraws VPN rights. The service then goes through the normal locked
     * stop.
     */
    override fun onRevoke() {
        scope.launch { stop() }
    }

    /**
     * STOP and RELOAD intents act on the running instance and return immediately. Any other
     * intent, including a null one after a restart, starts the VPN.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "net.norvidex.app.vpn.STOP" -> {
                scope.launch { stop() }
                return START_NOT_STICKY
            }
            "net.norvidex.app.vpn.RELOAD" -> {
                scope.launch { reload("reload", false) }
                return START_NOT_STICKY
            }
        }
        // The service enters the foreground before the asynchronous start begins, as Android
        // requires for a service launched into the foreground.
        val notification = VpnNotification.build(this, VpnState.STARTING)
        // From API 34 a foreground service type must be passed. This service declares special use.
        if (Build.VERSION.SDK_INT >= 34) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        } else {
            startForeground(1, notification)
        }
        VpnServiceHolder.current = this
        scope.launch { start() }
        // START_NOT_STICKY: the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    override fun openShellSession(
        user: PlatformUser?,
        command: String?,
        environment: StringIterator?,
        directory: String?,
        rows: Int,
        columns: Int
    ): ShellSession {
        throw UnsupportedOperationException()
    }

    /**
     * Called by the core to build the tunnel from its TunOptions. It returns the raw fd while the
     * service keeps the ParcelFileDescriptor, and thus owns closing it.
     */
    override fun openTun(options: TunOptions): Int {
        // A non-null intent from prepare means VPN consent is missing. The "p" code lets
        // reportFailure log a diagnostic.
        if (VpnService.prepare(this) != null) {
            vpnFailureCode = "p"
            throw IllegalStateException(
                Strings.tr("\u6ca1\u6709 VPN \u6743\u9650\uff0c\u8bf7\u91cd\u65b0\u8fde\u63a5\u5e76\u5141\u8bb8").toString()
            )
        }
        // The configure intent opens MainActivity when the user taps the system's VPN entry.
        val sessionBuilder = Builder().setSession(getString(R.string.app_name)).setMtu(options.getMTU())
        val intent = Intent(this, MainActivity::class.java)
        val builder = sessionBuilder.setConfigureIntent(
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        )
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setMetered(false)
        }
        val inet4Address = options.getInet4Address().toList()
        val inet6Address = options.getInet6Address().toList()
        for (prefix in inet4Address) {
            builder.addAddress(prefix.address(), prefix.prefix())
        }
        for (prefix in inet6Address) {
            builder.addAddress(prefix.address(), prefix.prefix())
        }
        // Without auto-route, no DNS servers, routes or per-app rules are added. The tunnel then
        // carries only its addresses.
        if (options.getAutoRoute()) {
            for (server in options.getDNSServerAddress().toList()) {
                builder.addDnsServer(server)
            }
            val inet4Routes = options.getInet4RouteRange().toList()
            if (inet4Routes.isEmpty()) {
                builder.addRoute("0.0.0.0", 0)
            } else {
                for (prefix in inet4Routes) {
                    builder.addRoute(prefix.address(), prefix.prefix())
                }
            }
            if (!inet4Routes.isEmpty()) {
                // With explicit IPv4 routes the IPv4 DNS servers still have to go through the tunnel.
                val ipv4DnsServers = options.getDNSServerAddress().toList().filter { !it.contains(':') }
                for (server in ipv4DnsServers) {
                    builder.addRoute(server, 32)
                }
            }
            // IPv6 routes are added only when an IPv6 address was assigned. Otherwise IPv6 traffic
            // is not captured by the tunnel.
            if (!inet6Address.isEmpty()) {
                val inet6Routes = options.getInet6RouteRange().toList()
                if (inet6Routes.isEmpty()) {
                    builder.addRoute("::", 0)
                } else {
                    for (prefix in inet6Routes) {
                        builder.addRoute(prefix.address(), prefix.prefix())
                    }
                }
            }
            // excludeRoute exists only from API 33. On older versions the exclusions are dropped.
            if (Build.VERSION.SDK_INT >= 33) {
                val excluded = options.getInet4RouteExcludeAddress().toList() +
                    options.getInet6RouteExcludeAddress().toList()
                for (prefix in excluded) {
                    builder.excludeRoute(IpPrefix(InetAddress.getByName(prefix.address()), prefix.prefix()))
                }
            }
            val includePackage = options.getIncludePackage().toList()
            val excludePackage = options.getExcludePackage().toList()
            // VpnService.Builder does not allow allowed and disallowed lists together, so the
            // include list wins. This app's package is always added to the allowed list and never
            // disallowed. runCatching skips packages that are not installed.
            if (!includePackage.isEmpty()) {
                for (pkg in (includePackage + packageName).distinct()) {
                    runCatching { builder.addAllowedApplication(pkg) }
                }
            } else {
                for (pkg in excludePackage - packageName) {
                    runCatching { builder.addDisallowedApplication(pkg) }
                }
            }
        }
        // Both the enabled flag and API 29 are required, so older versions get no HTTP proxy.
        if (options.isHTTPProxyEnabled() && Build.VERSION.SDK_INT >= 29) {
            builder.setHttpProxy(
                ProxyInfo.buildDirectProxy(
                    options.getHTTPProxyServer(),
                    options.getHTTPProxyServerPort(),
                    options.getHTTPProxyBypassDomain().toList()
                )
            )
        }
        // Declares the monitored network as the tunnel's underlying network. With no monitored
        // network, the builder's default is kept.
        val monitored = networkMonitor.network
        if (monitored != null) {
            builder.setUnderlyingNetworks(arrayOf(monitored))
        }
        // A null result also counts as missing permission, but with code "e" so diagnostics can
        // tell the two cases apart.
        val descriptor = builder.establish()
        if (descriptor == null) {
            vpnFailureCode = "e"
            throw IllegalStateException(
                Strings.tr("\u6ca1\u6709 VPN \u6743\u9650\uff0c\u8bf7\u91cd\u65b0\u8fde\u63a5\u5e76\u5141\u8bb8").toString()
            )
        }
        // The new descriptor is stored before the old one is closed, so a re-established tunnel
        // replaces the previous one without a gap in tunDescriptor.
        val previous = tunDescriptor
        tunDescriptor = descriptor
        if (previous != null) {
            runCatching { previous.close() }
        }
        return descriptor.fd
    }

    override fun readSystemSSHHostKey(): String {
        throw UnsupportedOperationException()
    }

    /**
     * The core's reload and stop requests run on the service scope and take the same mutex as
     * user-triggered ones.
     */
    override fun serviceReload() {
        scope.launch { reload("reload", false) }
    }

    override fun serviceStop() {
        scope.launch { stop() }
    }

    /**
     * Every network change reaches both the core's listener and onNetworkChanged.
     */
    override fun startDefaultInterfaceMonitor(listener: InterfaceUpdateListener) {
        networkMonitor.start(listener, ::onNetworkChanged)
    }

    /**
     * The core receives handle 0 when there is no network, together with the current system DNS
     * servers separated by newlines.
     */
    private fun onNetworkChanged(network: Network?) {
        lastNetworkHandle = network?.networkHandle
        Mobile.setNetwork(network?.networkHandle ?: 0L, systemDnsServers().joinToString("\n"))
    }

    override fun tailscaleHostname(): String {
        return ""
    }

    /**
     * Notifications, DNS cache clearing, neighbour monitoring, interface registration, crash
     * triggers and debug messages from the core are accepted and ignored.
     */
    override fun cancelNotification(identifier: String?, id: Int) {}

    override fun clearDNSCache() {}

    override fun closeNeighborMonitor(listener: NeighborUpdateListener?) {}

    override fun includeAllNetworks(): Boolean {
        return false
    }

    override fun readWIFIState(): WIFIState? {
        return null
    }

    override fun registerMyInterface(name: String?) {}

    override fun sendNotification(notification: io.nekohasekai.libbox.Notification?) {}

    override fun setSystemProxyEnabled(enabled: Boolean) {}

    override fun startNeighborMonitor(listener: NeighborUpdateListener?) {}

    override fun triggerNativeCrash() {}

    override fun underNetworkExtension(): Boolean {
        return false
    }

    /**
     * Returning true tells the core that this platform handles interface control.
     * autoDetectInterfaceControl above does so through protect.
     */
    override fun usePlatformAutoDetectInterfaceControl(): Boolean {
        return true
    }

    override fun usePlatformBridge(): Boolean {
        return false
    }

    override fun usePlatformShell(): Boolean {
        return false
    }

    override fun writeDebugMessage(message: String?) {}

    // Names other callers use: restartWithDns = reload, dnsServers / underlyingNetwork as properties.
    suspend fun restartWithDns(reason: String, skipIfUnchanged: Boolean) = reload(reason, skipIfUnchanged)

    val dnsServers: List<String> get() = systemDnsServers()

    val underlyingNetwork: Network? get() = underlyingNetwork()

    companion object {
        @JvmField
        val FALLBACK_DNS = listOf("223.5.5.5", "119.29.29.29")

        @JvmStatic
        suspend fun startVpn(service: NorvidexVpnService) = service.start()

        @JvmStatic
        suspend fun stopVpn(service: NorvidexVpnService) = service.stop()

        /** The profile's DNS side as it stands on network: its interface, IPv6 preference and literal DNS servers. */
        @JvmStatic
        suspend fun buildProfileSnapshot(service: NorvidexVpnService, network: Network): DnsSnapshot {
            val profile = NorvidexApp.instance.profileRepository.load().second
            val dns = profile.dns
            val all = dns?.let { it.direct + it.bootstrap + it.remote + it.remoteSecondary }.orEmpty()
            return DnsSnapshot(System.currentTimeMillis(), service.cm.getLinkProperties(network)?.interfaceName ?: "?",
                profile.preferIpv6, service.dnsLabel, all.filter { PlatformDnsTransport.parseLiteral(it) != null }.distinct(), dns)
        }
    }
}
