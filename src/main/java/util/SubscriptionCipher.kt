package util

import app.i18n.Translator
import app.subscription.DecryptionException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import okio.ByteString.Companion.decodeBase64

/**
 * Decrypts a subscription body: base64 of a 12-byte nonce, the ciphertext and its 16-byte tag,
 * AES-GCM under the SHA-256 of the key bytes the caller derives. A wrong key or a damaged body
 * throws DecryptionException.
 */
fun decryptSubscription(body: String, key: ByteArray): ByteArray {
    try {
        val combined = body.trim().decodeBase64()!!.toByteArray()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val aesKey = SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "AES")
        cipher.init(Cipher.DECRYPT_MODE, aesKey, GCMParameterSpec(128, combined, 0, 12))
        return cipher.doFinal(combined, 12, combined.size - 12)
    } catch (e: Exception) {
        throw DecryptionException(Translator.translate("订阅解密失败"))
    }
}
