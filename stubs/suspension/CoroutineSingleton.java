// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons under a readable name: the real suspended marker.
package suspension;

public final class CoroutineSingleton {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private CoroutineSingleton() {
    }
}
