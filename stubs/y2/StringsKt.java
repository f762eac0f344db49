// Stand-in for kotlin.text.StringsKt under the readable name y2.StringsKt, handing on to the real one.
package y2;

public final class StringsKt {
    private StringsKt() {
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
