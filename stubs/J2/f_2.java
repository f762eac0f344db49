// Stand-in for an unidentified library value holder (minified J2.f_2).
package J2;

public interface f_2 {
}
