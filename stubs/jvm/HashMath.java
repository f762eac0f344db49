// Stands in for an R8 hash outline of data-class hashCode: adds an int's hash and multiplies.
package jvm;

public final class HashMath {
    private HashMath() {
    }

    public static int combine(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}
