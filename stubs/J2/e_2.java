// Stand-in for an unidentified library holder (minified J2.e_2): i(value, unit) hands on a value.
package J2;

public abstract class e_2 implements f_2 {
    public abstract void i(Object value, Object unit);
}
