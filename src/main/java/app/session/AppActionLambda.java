/*
 * Runs one of seven app-level actions chosen by kind, taking no arguments. Kinds 0 and 1 return
 * the current session string and AppConfig read from observable values, kind 2 starts an
 * RefreshAccountTask in the app scope and returns its handle, and the remaining kinds submit a
 * preferences edit and return Done.INSTANCE.
 */
package app.session;

import app.config2.AppConfig;

import coroutines.PrefsEdit;

import net.norvidex.app.NorvidexApp;

import screens.ScreenPrefsEdit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppActionLambda implements Function0 {
   public final int kind;
   public final NorvidexApp app;

   public AppActionLambda(NorvidexApp app, int kind) {
      this.kind = kind;
      this.app = app;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
      case 0: {
         return (String) this.app.getSession().getCurrent().getValue();
      }
      case 1: {
         return (AppConfig) this.app.getAppConfig().getCurrent().getValue();
      }
      case 2:
         return BuildersKt.async(this.app.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshAccountTask(this.app, null));
      case 3:
         // Kinds 3 to 5 differ only in the code given to PrefsEdit; any other kind, negatives
         // included, submits a ScreenPrefsEdit.
         this.app.getPrefs().update(new PrefsEdit(16));
         return Unit.INSTANCE;
      case 4:
         this.app.getPrefs().update(new PrefsEdit(19));
         return Unit.INSTANCE;
      case 5:
         this.app.getPrefs().update(new PrefsEdit(29));
         return Unit.INSTANCE;
      default:
         this.app.getPrefs().update(new ScreenPrefsEdit(3));
         return Unit.INSTANCE;
      }
   }
}
