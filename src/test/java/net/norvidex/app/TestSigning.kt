package net.norvidex.app

import android.app.Application
import android.content.pm.Signature
import android.content.pm.SigningInfo
import java.security.MessageDigest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSigningInfo

/** The app as installed: its package carries one signing certificate, as a device's package manager holds it. */
object TestSigning {
    private val certificate = "Norvidex test signing certificate".toByteArray()

    /** Signs the package and returns the subscription key the panel's operator is handed for this app. */
    fun sign(app: Application): ByteArray {
        val signing = Shadow.newInstanceOf(SigningInfo::class.java)
        Shadow.extract<ShadowSigningInfo>(signing).setSignatures(arrayOf(Signature(certificate)))
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signingInfo = signing
        return MessageDigest.getInstance("SHA-256").digest(certificate).copyOf(23)
    }
}
