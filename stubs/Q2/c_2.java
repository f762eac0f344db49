// Stand-in for kotlinx.serialization.json.Json (minified Q2.c_2): wraps a real Json.
package Q2;

public final class c_2 {
    public final kotlinx.serialization.json.Json real;
    /** configuration */
    public final k_2 a = new k_2();

    public c_2(kotlinx.serialization.json.Json real) {
        this.real = real;
    }

    /** decodeFromString(deserializer, string) */
    public Object b(L2.a_2 deserializer, String string) {
        return real.decodeFromString(deserializer, string);
    }
}
