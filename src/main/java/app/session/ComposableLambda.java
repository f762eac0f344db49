/*
 * Runs one of three rendering callbacks chosen by kind, each taking a Renderer as its first
 * argument and returning Done.INSTANCE. Kind 0 reads change bits from the second argument and
 * either renders a group whose content depends on flag or skips it; kind 1 passes flag to panel
 * content and any other kind to secondary screen content, both with fresh update flags.
 */
package app.session;

import functions.BinaryFunction;

import panels.PanelContent;

import results.Done;

import screens.ScreenContent;

import ui.ChangeFlags;
import ui.Renderer;

import views.AltContent;

public final class ComposableLambda implements BinaryFunction {
   public final int kind;
   public final boolean flag;

   public ComposableLambda(int arity, int kind, boolean flag) {
      this.kind = kind;
      this.flag = flag;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      Renderer renderer = (Renderer) arg1;
      switch (this.kind) {
      case 0: {
         int changed = (Integer) arg2;
         // Passes the low bit of changed and whether its two low bits differ from 2; a false
         // answer skips the whole group.
         if (renderer.shouldRender(changed & 1, (changed & 3) != 2)) {
            if (this.flag) {
               // Each branch opens a group under its own fixed key, and both are closed by the
               // same endGroup below.
               renderer.startGroup(1302893121);
               ScreenContent.primary(0, renderer);
            } else {
               renderer.startGroup(1302893572);
               AltContent.render(0, renderer);
            }

            renderer.endGroup(false);
         } else {
            renderer.skipToGroupEnd();
         }

         return Done.INSTANCE;
      }
      case 1:
         PanelContent.render(this.flag, renderer, ChangeFlags.update(1));
         return Done.INSTANCE;
      default:
         ScreenContent.secondary(this.flag, renderer, ChangeFlags.update(1));
         return Done.INSTANCE;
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
