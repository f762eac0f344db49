// Stand-in for kotlinx.serialization.encoding.Encoder (minified O2.d_2): an adapter over the real
// encoder that kotlinx hands to P2.w_2.serialize.
package O2;

import kotlinx.serialization.encoding.Encoder;

public final class d_2 {
    public final Encoder real;

    public d_2(Encoder real) {
        this.real = real;
    }

    /** beginStructure */
    public final b_2 b(N2.e_2 descriptor) {
        return new b_2(real.beginStructure(descriptor));
    }
}
