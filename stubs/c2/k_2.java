// Stand-in for kotlin.Result.Failure (minified c2.k_2): what c2.a_2.b returns; the real one is final.
package c2;

public final class k_2 {
    public final Throwable exception;

    public k_2(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
