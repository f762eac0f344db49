// Stands in for kotlin.Lazy (prefix-stripped name).
package core;

public interface Lazy {
    Object getValue();
}
