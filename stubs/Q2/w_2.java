// Stand-in for the kotlinx.serialization.json.JsonNames annotation (minified Q2.w_2).
package Q2;

public interface w_2 {
    String[] names();
}
