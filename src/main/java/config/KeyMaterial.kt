package config

/**
 * The subscription key's parts. The two constant halves are hidden values not held here: no key
 * is made, they stay zero. signatureDigest caches the APK signature's SHA-256.
 */
object KeyMaterial {
    val partA = ByteArray(23)
    val partB = ByteArray(23)
    @Volatile var signatureDigest: ByteArray? = null
}
