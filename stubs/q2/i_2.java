// Stand-in for the owner class token that R8 left in function references (minified q2.i_2); only its .class is used.
package q2;

public final class i_2 {
    private i_2() {
    }
}
