// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl under a readable name (the twin of i2.c_2).
package frames;

public abstract class SuspendFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl implements continuations.Resumable {

    public SuspendFrame(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
