// Stand-in for kotlinx.serialization.json.JsonConfiguration (minified Q2.k_2).
package Q2;

public final class k_2 {
}
