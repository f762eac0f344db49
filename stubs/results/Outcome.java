// Stand-in for kotlin.Result (the boxed value class) under a readable name: holds the result value.
package results;

public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
