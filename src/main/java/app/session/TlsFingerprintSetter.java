/*
 * Receives each emitted AppConfig and passes its TLS fingerprint JSON to Mobile, but only while
 * AppFlags.mobileReady is set. The JSON goes as its toString text, or an empty string when the
 * config has none. Any error from the call is caught and wrapped in a failure result that is
 * dropped, so every emission ends with Done.INSTANCE.
 */
package app.session;

import app.config2.AppConfig;

import io.nekohasekai.mobile.Mobile;

import app.control.AppFlags;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.serialization.json.JsonElement;

public final class TlsFingerprintSetter implements FlowCollector {
   /**
    * Single shared instance; it keeps no state.
    */
   public static final TlsFingerprintSetter instance = new TlsFingerprintSetter();

   @Override
   public final Object emit(Object value, Continuation completion) {
      AppConfig config = (AppConfig) value;
      JsonElement fingerprints = config.tlsFingerprints;
      if (AppFlags.mobileReady) {
         try {
            String text;
            if (fingerprints != null) {
               text = fingerprints.toString();
            } else {
               text = null;
            }

            Mobile.setTLSFingerprints(text == null ? "" : text);
         } catch (Throwable error) {
            ResultKt.createFailure(error);
         }
      }

      return Unit.INSTANCE;
   }
}
