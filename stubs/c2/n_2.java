// Stand-in for kotlin.Lazy (minified c2.n_2).
package c2;

public interface n_2 {
    Object getValue();
}
