// Stand-in for kotlin.Result.Failure under the readable name c2.Failure: what c2.ResultKt.createFailure returns.
package c2;

public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
