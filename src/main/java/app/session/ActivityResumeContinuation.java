/*
 * Re-enters ActivityChecker.check when resumed: records the resumed value, sets label's sign bit,
 * then calls check(null, false, this) and returns its result unchanged.
 */
package app.session;

import android.app.Activity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityResumeContinuation extends ContinuationImpl {
   public Activity activity;
   public boolean force;
   public long time;
   public Object result;
   public int label;
   public final ActivityChecker checker;

   public ActivityResumeContinuation(ActivityChecker checker, ContinuationImpl completion) {
      super(completion);
      this.checker = checker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.checker.check(null, false, this);
   }
}
