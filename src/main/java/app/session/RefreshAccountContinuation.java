/*
 * Re-enters NorvidexApp.refreshAccount when resumed: keeps the resumed value in result, sets the
 * sign bit of label, and calls refreshAccount again with itself, returning whatever it returns.
 */
package app.session;

import net.norvidex.app.NorvidexApp;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshAccountContinuation extends ContinuationImpl {
   public String argument;
   public Object result;
   public int label;
   public final NorvidexApp app;

   public RefreshAccountContinuation(NorvidexApp app, Continuation completion) {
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
