// Stand-in for kotlin.Unit under a readable name (the twin of c2.z_2): INSTANCE is its one value.
package results;

public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
