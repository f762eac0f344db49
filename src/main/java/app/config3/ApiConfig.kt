/*
 * Builds the app's settings from a JSON object embedded in the code. The object is unmasked and
 * parsed once, on first access to ApiConfig, and each property reads one short key from it.
 * Missing keys become empty strings, empty lists or null numbers, and several properties then
 * substitute defaults or clamp ranges.
 */
package app.config3

import java.util.Locale
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * An object initializes its properties top to bottom. config must therefore stay above every
 * property that calls getString, getStringList or getDouble, or it would still be null when they
 * run.
 */
object ApiConfig {
    // The embedded configuration is stored hex-encoded and XOR-masked with a second hex blob.
    @JvmField
    val config: JsonObject = run {
        val encrypted = decodeHex("83afbff291596cf49a72eb5a7bf1ee0e5b008cc13db76520651385dcddbc67b69fea6ecdd14974e97e7a4b2ccf99b137f6124186223ca71a651a3e4bc5a713531b28e8d40eed015a446a95b5d288d038b74f8c20bbc2b513b13b8517d56e3ed82648fdd379462286781f2cfff0da13aca536bf4a05f2f3eb66f9d36d92d2e81dc8a62c149daf5793192399e2d3c6877c96c1c6b79b298335503f5f0a7536f626591322c943e1f24e7cdf9be73cb34c33dc98bfe9f4f9f641d30ac49af333fdd9c9edf9dbcf4b0eb90b46426decb49785a3d67324cce456f2b7af7f7d46952d13eaaeefd3c1cc96e52c5ef80043b8f9d1f02cd5ed88ce3bf7548ea798cca130813365c6933e0cea399f93c3d45bae93536c91a69736c3e901d17cadefccd5b3217ba8d0d8413a0ae959bd04c70e294251bd26ec99ddf6868f4c54e6d2ee45ed333f1f56e5f299f29d730bc262f0d3004e3c97d314b80208af6179ac87d2dd7c8ad1b246de6102a79ae97c4353e6d7774bcb38c8d1c4b99c65a4f1fc445e3022e4e32652fc4cbd533d6133c076acfddf70e51aabd8afe6072ef9fe66c28918ac42d8880da4b7218792bb4109ec57d9585e316c15b8c098c013fade9642e149d19ad66d5663a918406bc8132f0e34d8fbe852e8602a12")
        val key = decodeHex("f88dd6d0ab7b1f92aa40d83b1dc9de2c7722fce307951d49047cf3eebfd306c4fbc842efb06b4eb25c123f58bfea8b18d97e29e8494fcb7500345421afdf7430354b87b92cc12332301ee5c6e8a7ff54df22ff4bdeaed07c9f4ff67cb90f51bd483f96a257254deb42281bc6c9f83f8ecd42cb3a76c8dcc40595ba08fca6c669bbcd4075f2ca39e47252b781bcaba521bae3b395a172de19724b7d302e14924934724ba76d95812510bef48252c42742f2fbd084d6a4da63a028fec1ae1fdfaeebd7dbb3bb3f7eca31696d018ddaffe4caf81254bcc67ad0d6df5d4764ba4c63838199e2e3e0b4860e64da2f30cea6b39f43a19efcbc5a870bb9ccaaa19848af5916a9fd1c20c849f3b1f9b23ac2e03640b3d5e314f9cb62a315de9feef991520d8aeafa760e3b8a618e36f2234d2337d90bd8a9eacfabee7565d4ffda7088060f7a33d5c4ad96ae5127e00e85f13a6c54e3a764cb382780160edba9b5ae08eba5db25f0026dcab58e192d3694b6032e940af8e5e695be09d0d3c6716e0012c8c14a36de768f7d0d4d11ad5496cceb44d53689ba8ddc250dcbc65181be598e6efae32f9eec03eaf6f96a61a63694101d5f596dff92dea85fb1eadd748b3ba0fd8f1f0c20c370290dab654e68618f8dbc66d542776f")
        // Each byte is XORed with the key byte at the same index, so the key must be at least as
        // long as the data.
        val decrypted = ByteArray(encrypted.size)
        for (index in encrypted.indices) {
            decrypted[index] = (encrypted[index].toInt() xor key[index].toInt()).toByte()
        }
        // An exception is thrown if the text is not valid JSON, or if its top level is not an
        // object, and ApiConfig then fails to initialize.
        Json.parseToJsonElement(String(decrypted, Charsets.UTF_8)).jsonObject
    }

    init {
        getString("i")
    }

    /**
     * Only "xboard", in any letter case, selects XBOARD. A missing or different value falls back
     * to XIAOV2BOARD.
     */
    val boardType: BoardType = when {
        getString("p").equals("xboard", ignoreCase = true) -> BoardType.XBOARD
        else -> BoardType.XIAOV2BOARD
    }

    /**
     * All trailing slashes are stripped, so an entry ending in "/" or "//" is stored without them.
     */
    val apiUrls: ArrayList<String> = ArrayList(getStringList("a").map { v ->
        v.trimEnd('/')
    })

    val updateUrls = getStringList("u")

    /**
     * Surrounding whitespace and trailing dots are removed, and entries left empty are dropped, so
     * " host. " becomes "host".
     */
    val domains: ArrayList<String> = ArrayList(
        getStringList("t")
            .map { it.trim().trimEnd('.') }
            .filter { it.isNotEmpty() },
    )

    /** The subscription address templates, as SubscriptionRepository reads them. */
    val subscriptionTemplates: ArrayList<String> = ArrayList(getStringList("s").filterNot { v ->
        v.isBlank()
    })

    @JvmField
    val website: String = getString("w")

    val apiPath: String = getString("ap").ifEmpty { "/api/v1" }

    val contact: String = getString("c")

    /**
     * User-Agent for requests to the panel hosts (HeaderInterceptor mode 1). lazy defers creation
     * until the first read of value and, by default, synchronizes it so the instance is built only
     * once.
     */
    @JvmField
    val hostUserAgent: Lazy<Any> = lazy { createHostUserAgent() }

    /** User-Agent for the app's other requests (HeaderInterceptor modes 3 and up). */
    @JvmField
    val appUserAgent: Lazy<Any> = lazy { createAppUserAgent() }

    /**
     * Whether a subscription that is not encrypted is accepted. Only the exact lowercase string
     * "true" enables this. "True" and "1" do not.
     */
    val allowPlaintextSubscription: Boolean = getString("pl") == "true"

    /** The support chat provider ("crisp", "chatwoot"), as AppConfig.resolveSupport reads it. */
    @JvmField
    val supportType: String = getString("st").lowercase(Locale.ROOT)

    /** The support chat's setting for supportType: the Crisp website id, or the Chatwoot URLs, '|' and token. */
    @JvmField
    val supportValue: String = getString("sv")

    val logoUrl: String = getString("lu")

    /**
     * A missing or unparsable value gives 5000 ms. Values are truncated and clamped, so 100
     * becomes 500 and 45000 becomes 30000.
     */
    val latencyTimeoutMs: Int = ((getDouble("lt")?.toInt()) ?: 5000).coerceIn(500, 30000)

    /**
     * Zero, negative or missing values fall back to 1.0, which keeps scaleValue from dividing by
     * zero.
     */
    val latencyDivisor: Double = (getDouble("ld")?.takeIf { it > 0.0 }) ?: 1.0

    /**
     * Defaults to 60, with a floor of 5, so a configured 2 becomes 5.
     */
    val refreshMinutes: Int = ((getDouble("m")?.toInt()) ?: 60).let { maxOf(it, 5) }

    val backgroundColor: String = getString("b").ifEmpty { "#2D3946" }

    /** The certificate pins the chat page's TLS check accepts: the "k" list. */
    @JvmField
    val certificatePins: Set<String> = getStringList("k").toSet()

    /** The panel base URL that last answered (DomainManager.save). */
    @Volatile var lastUrl: String = ""

    /** The URL the config's urltest groups probe (ConfigBuilder, through UrlTestConfig). */
    val urlTestUrl: String = "https://www.gstatic.com/generate_204"

    fun getString(key: String): String = (config[key] as? JsonPrimitive)?.content ?: ""

    /**
     * Every element must be a primitive. An array or object element makes the cast throw
     * ClassCastException.
     */
    fun getStringList(key: String): List<String> = (config[key] as? JsonArray)?.map { (it as JsonPrimitive).content } ?: emptyList()

    fun getDouble(key: String): Double? = (config[key] as? JsonPrimitive)?.content?.toDoubleOrNull()

    /**
     * Scales a latency value. Null stays null, values at or below zero or above latencyTimeoutMs
     * become 0, and all others are divided by latencyDivisor and rounded. With a divisor of 4.0,
     * 10 gives round(2.5) = 3, and 1 gives round(0.25) = 0, which is raised to 1.
     */
    fun scaleValue(value: Int?): Int? {
        if (value == null) return null
        val threshold = latencyTimeoutMs
        if (value <= 0 || value > threshold) return 0
        val divisor = latencyDivisor
        val next = Math.round(value / divisor).toInt()
        // 0 is reserved for out-of-range input, so in-range results are kept at 1 or above.
        return next.coerceAtLeast(1)
    }
}

/**
 * Turns a string of hex digit pairs into bytes, two digits per byte; either letter case is accepted.
 */
private fun decodeHex(hex: String): ByteArray {
    require(hex.length % 2 == 0) { "odd hex length" }
    val bytes = ByteArray(hex.length / 2)
    for (index in bytes.indices) {
        val high = Character.digit(hex[2 * index], 16)
        val low = Character.digit(hex[2 * index + 1], 16)
        require(high >= 0 && low >= 0) { "not a hex digit" }
        bytes[index] = ((high shl 4) or low).toByte()
    }
    return bytes
}

/** The app's own User-Agent, sent to its panel hosts. */
private fun createHostUserAgent(): Any = "Norvidex/1.0 (Linux; Android)"

/** A mobile browser User-Agent, sent with the app's other requests. */
private fun createAppUserAgent(): Any =
    "Mozilla/5.0 (Linux; Android 12; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/130.0.0.0 Mobile Safari/537.36"
