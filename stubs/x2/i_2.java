// Stand-in for the iterator of a kotlin.sequences sequence (minified x2.i_2): the forwarding
// iterator of c2.q over the sequence.
package x2;

public final class i_2 extends c2.q {
    public i_2(n2.g_2 sequence) {
        super(0, sequence::iterator);
    }
}
