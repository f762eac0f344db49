// Stand-in for kotlinx.serialization.encoding.Decoder (minified O2.c_2): an adapter over the real
// decoder that kotlinx hands to P2.w_2.deserialize.
package O2;

import kotlinx.serialization.encoding.Decoder;

public final class c_2 {
    public final Decoder real;

    public c_2(Decoder real) {
        this.real = real;
    }

    /** beginStructure */
    public final a_2 b(N2.e_2 descriptor) {
        return new a_2(real.beginStructure(descriptor));
    }
}
