/*
 * Runs on an activity's UI thread: kind 9 closes the activity (the chat widget asked to close).
 */
package tasks;

import android.app.Activity;

public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Activity activity;

    public ActivityRunnable(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
    }
}
