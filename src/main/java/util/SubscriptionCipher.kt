package util

import app.i18n.Translator
import app.subscription.DecryptionException

/**
 * The keyed decryption of an encrypted subscription. Its cipher and its key halves (KeyMaterial)
 * are hidden values the first commit does not hold, and none is written here (GUIDE.md, Hidden
 * values): an encrypted payload is refused, and the panel's plain payloads take the other path.
 */
fun decryptSubscription(body: String, key: ByteArray): ByteArray =
    throw DecryptionException(Translator.translate("订阅解密失败"))
