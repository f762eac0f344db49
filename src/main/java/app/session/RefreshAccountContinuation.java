/*
 * Re-enters NorvidexApp.refreshAccount when resumed: keeps the resumed value in result, sets the
 * sign bit of label, and calls refreshAccount again with itself, returning whatever it returns.
 */
package app.session;

import continuations.Resumable;

import frames.SuspendFrame;

import net.norvidex.app.NorvidexApp;

public final class RefreshAccountContinuation extends SuspendFrame {
   public String argument;
   public Object result;
   public int label;
   public final NorvidexApp app;

   public RefreshAccountContinuation(NorvidexApp app, Resumable completion) {
      super(completion);
      this.app = app;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.app.refreshAccount(this);
   }
}
