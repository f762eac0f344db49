// Stands in for kotlin.LazyThreadSafetyMode.
package core;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED, PUBLICATION, NONE
}
