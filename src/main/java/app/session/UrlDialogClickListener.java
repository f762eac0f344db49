/*
 * Handles the dialog button that acts on an available update described by an AppConfig. With inApp
 * set it starts InAppUpdater for the config's update URL and version name; otherwise it opens the
 * URL with an ACTION_VIEW intent, turning any launch error into a failure result that is dropped,
 * and closes the activity when the config forces the update.
 */
package app.session;

import app.config2.AppConfig;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import screens.InAppUpdater;
import kotlin.ResultKt;

public final class UrlDialogClickListener implements DialogInterface.OnClickListener {
   public final Activity activity;
   public final boolean inApp;
   public final AppConfig config;

   public UrlDialogClickListener(boolean inApp, Activity activity, AppConfig config) {
      this.inApp = inApp;
      this.activity = activity;
      this.config = config;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      AppConfig config = this.config;
      String url = config.updateUrl;
      Activity activity = this.activity;
      if (this.inApp) {
         InAppUpdater.start(activity, url, config.versionName);
      } else {
         try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
         } catch (Throwable error) {
            ResultKt.createFailure(error);
         }

         // The activity finishes even when the intent failed to launch; the in-app path never
         // finishes it here.
         if (config.forceUpdate) {
            activity.finish();
         }
      }
   }
}
