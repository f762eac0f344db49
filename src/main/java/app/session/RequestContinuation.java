/*
 * Holds suspended state for a call to NorvidexApp.request and re-enters it when resumed.
 * invokeSuspend stores the resumed value and flags label, then calls request again with this
 * frame; the suspended marker is passed through as is, while any other value is wrapped in an
 * Outcome.
 */
package app.session;

import app.panel.LoginExpiredException;

import net.norvidex.app.NorvidexApp;

import results.Outcome;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestContinuation extends ContinuationImpl {
   public String argument;
   public LoginExpiredException loginError;
   public Object result;
   public int label;
   public final NorvidexApp app;

   public RequestContinuation(NorvidexApp app, Continuation completion) {
      super(completion);
      this.app = app;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells the resumed call that it is being continued.
      this.label |= Integer.MIN_VALUE;
      Object value = this.app.request(null, this);
      Object outcome;
      if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         outcome = value;
      } else {
         outcome = new Outcome(value);
      }

      return outcome;
   }
}
