/*
 * Runs one of three rendering callbacks chosen by kind, each taking a Composer as its first
 * argument and returning Unit.INSTANCE. Kind 0 reads change bits from the second argument and
 * either renders a group whose content depends on flag or skips it; kind 1 passes flag to panel
 * content and any other kind to secondary screen content, both with fresh update flags.
 */
package app.session;

import kotlin.jvm.functions.Function2;

import panels.PanelContent;

import kotlin.Unit;

import screens.ScreenContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import views.AltContent;

public final class ComposableLambda implements Function2<Object, Object, Object> {
   public final int kind;
   public final boolean flag;

   public ComposableLambda(int arity, int kind, boolean flag) {
      this.kind = kind;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      Composer composer = (Composer) arg1;
      switch (this.kind) {
      case 0: {
         int changed = (Integer) arg2;
         // Passes whether the two low bits of changed differ from 2 and its low bit; a false
         // answer skips the whole group.
         if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (this.flag) {
               // Each branch opens a group under its own fixed key, and both are closed by the
               // same endReplaceGroup() below.
               composer.startReplaceGroup(1302893121);
               ScreenContent.primary(0, composer);
            } else {
               composer.startReplaceGroup(1302893572);
               AltContent.render(0, composer);
            }

            composer.endReplaceGroup();
         } else {
            composer.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 1:
         PanelContent.render(this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(1));
         return Unit.INSTANCE;
      default:
         ScreenContent.secondary(this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(1));
         return Unit.INSTANCE;
      }
   }

   /**
    * Builds a kind 0 callback.
    */
   public ComposableLambda(boolean flag) {
      this.kind = 0;
      this.flag = flag;
   }
}
