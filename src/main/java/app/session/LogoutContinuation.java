/*
 * Re-enters NorvidexApp.logout when resumed, storing the resumed value and setting label's sign
 * bit before calling logout(false, this) again and returning its result unchanged.
 */
package app.session;

import net.norvidex.app.NorvidexApp;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogoutContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final NorvidexApp app;

   public LogoutContinuation(NorvidexApp app, ContinuationImpl completion) {
      super(completion);
      this.app = app;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.app.logout(false, this);
   }
}
