// Stand-in for an unidentified library value (minified J2.b_2).
package J2;

public class b_2 {
}
