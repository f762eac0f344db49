/*
 * Re-enters NorvidexApp.logout when resumed, storing the resumed value and setting label's sign
 * bit before calling logout(false, this) again and returning its result unchanged.
 */
package app.session;

import frames.SuspendFrame;

import net.norvidex.app.NorvidexApp;

public final class LogoutContinuation extends SuspendFrame {
   public Object result;
   public int label;
   public final NorvidexApp app;

   public LogoutContinuation(NorvidexApp app, SuspendFrame completion) {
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
