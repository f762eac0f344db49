// Stand-in for R8's merged static class I1.E_2: the app calls none of its members any more.
package I1;

public final class E_2 {
    private E_2() {
    }
}
