// Stand-in for kotlinx.serialization.json.JsonElement (minified Q2.n_2): the root of a plain Java JSON
// model (the real classes are final or sealed, minified.md D6). toString prints compact JSON as kotlinx does.
package Q2;

public abstract class n_2 extends json.JsonElement {
    /** A JSON string literal, quoted and escaped by the real kotlinx printer. */
    static String quote(String text) {
        return kotlinx.serialization.json.JsonElementKt.JsonPrimitive(text).toString();
    }
}
