// Stand-in for kotlinx.serialization.json.JsonPrimitive (minified Q2.F_2) in the Q2 JSON model: a
// string, number or boolean literal kept as its content text.
package Q2;

public class F_2 extends n_2 {
    private final String content;
    private final boolean isString;

    public F_2(String content, boolean isString) {
        this.content = content;
        this.isString = isString;
    }

    /** content */
    public final String a() {
        return content;
    }

    /** isString */
    public final boolean c() {
        return isString;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        F_2 that = (F_2) other;
        return isString == that.isString && content.equals(that.content);
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isString) * 31 + content.hashCode();
    }

    @Override
    public String toString() {
        return isString ? quote(content) : content;
    }
}
