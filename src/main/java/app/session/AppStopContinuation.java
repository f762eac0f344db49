/*
 * Re-enters NorvidexApp.stop when resumed, storing the resumed value and setting label's sign bit
 * before calling stop(false, this) again and returning its result unchanged.
 */
package app.session;

import frames.SuspendFrame;

import net.norvidex.app.NorvidexApp;

public final class AppStopContinuation extends SuspendFrame {
   public Object result;
   public int label;
   public final NorvidexApp app;

   public AppStopContinuation(NorvidexApp app, SuspendFrame completion) {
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
