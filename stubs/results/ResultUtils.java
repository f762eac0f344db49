// Stand-in for kotlin.ResultKt under a readable name: failure hands on to the real createFailure.
package results;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
