// Stand-in for kotlinx.serialization.encoding.CompositeEncoder (minified O2.b_2): an adapter over the
// real composite encoder returned by the real Encoder.beginStructure.
package O2;

import kotlinx.serialization.encoding.CompositeEncoder;

public final class b_2 {
    public final CompositeEncoder real;

    public b_2(CompositeEncoder real) {
        this.real = real;
    }

    /**
     * shouldEncodeElementDefault, called with the descriptor alone; the element index is not passed,
     * so 0 is given (Json answers from its encodeDefaults setting and ignores the index).
     */
    public final boolean w(N2.e_2 descriptor) {
        return real.shouldEncodeElementDefault(descriptor, 0);
    }

    /** encodeStringElement */
    public final void q(N2.e_2 descriptor, int index, String value) {
        real.encodeStringElement(descriptor, index, value);
    }

    /** encodeIntElement, with the arguments in the order (index, value, descriptor) */
    public final void t(int index, int value, N2.e_2 descriptor) {
        real.encodeIntElement(descriptor, index, value);
    }

    /** encodeBooleanElement */
    public final void i(N2.e_2 descriptor, int index, boolean value) {
        real.encodeBooleanElement(descriptor, index, value);
    }

    /** encodeSerializableElement */
    public final void y(N2.e_2 descriptor, int index, L2.a_2 serializer, Object value) {
        real.encodeSerializableElement(descriptor, index, serializer, value);
    }

    /** encodeNullableSerializableElement */
    public final void m(N2.e_2 descriptor, int index, L2.a_2 serializer, Object value) {
        real.encodeNullableSerializableElement(descriptor, index, serializer, value);
    }

    /** endStructure */
    public final void a(N2.e_2 descriptor) {
        real.endStructure(descriptor);
    }
}
