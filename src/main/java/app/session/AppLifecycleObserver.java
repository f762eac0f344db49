/*
 * Reacts to app lifecycle callbacks by toggling VpnManager.ready and managing a single foreground
 * job on NorvidexApp. onStart marks the manager ready and onStop marks it not ready; each refreshes
 * the VPN only when the flag actually changes and the service is STARTED. onStart also replaces
 * app.pendingJob with a new ForegroundTask, while onStop cancels it and clears the field.
 */
package app.session;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.Job;

import net.norvidex.app.NorvidexApp;

import app.control.ServiceState;
import app.control.VpnManager;
import vpn.VpnRefreshTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppLifecycleObserver implements DefaultLifecycleObserver {
   public final NorvidexApp app;

   public AppLifecycleObserver(NorvidexApp app) {
      this.app = app;
   }

   @Override
   public final void onCreate(LifecycleOwner owner) {
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
   }

   @Override
   public final void onPause(LifecycleOwner owner) {
   }

   @Override
   public final void onResume(LifecycleOwner owner) {
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
      // Checking the old flag value keeps repeated onStart calls from launching duplicate refresh tasks.
      if (!VpnManager.ready) {
         VpnManager.ready = true;
         if (VpnManager.state.getValue() == ServiceState.STARTED) {
            BuildersKt.launch(VpnManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnRefreshTask(2, null));
         }
      }

      NorvidexApp app = this.app;
      Job job = app.pendingJob;
      // Cancelling the previous job first keeps a second onStart call from leaving an earlier
      // ForegroundTask running untracked.
      if (job != null) {
         job.cancel(null);
      }

      app.pendingJob = BuildersKt.launch(app.appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForegroundTask(app, null));
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
      if (VpnManager.ready) {
         VpnManager.ready = false;
         if (VpnManager.state.getValue() == ServiceState.STARTED) {
            BuildersKt.launch(VpnManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VpnRefreshTask(2, null));
         }
      }

      NorvidexApp app = this.app;
      Job job = app.pendingJob;
      if (job != null) {
         job.cancel(null);
      }

      // Cleared so the next onStart call has no stale job to cancel.
      app.pendingJob = null;
   }
}
