// Stand-in for kotlin.ResultKt under the readable name c2.ResultKt: createFailure gives a c2.Failure, which callers test with instanceof.
package c2;

public final class ResultKt {
    private ResultKt() {
    }

    public static Object createFailure(Throwable exception) {
        return new Failure(exception);
    }
}
