// Stand-in for androidx.work.impl.Processor (WorkManager is not on the classpath): the lock and the outer execution
// listeners that its runOnExecuted task reads (EventRunnable kind 1, a library branch). The real fields are private.
package androidx.work.impl;

import java.util.ArrayList;

public class Processor {
    public final Object mLock = new Object();
    public final ArrayList mOuterListeners = new ArrayList();
}
