// Stand-in for kotlinx.serialization.encoding.CompositeDecoder (minified O2.a_2): an adapter over the
// real composite decoder returned by the real Decoder.beginStructure.
package O2;

import kotlinx.serialization.encoding.CompositeDecoder;

public final class a_2 {
    public final CompositeDecoder real;

    public a_2(CompositeDecoder real) {
        this.real = real;
    }

    /** decodeElementIndex: the next element index, or -1 when the structure is done */
    public final int p(N2.e_2 descriptor) {
        return real.decodeElementIndex(descriptor);
    }

    /** decodeStringElement */
    public final String o(N2.e_2 descriptor, int index) {
        return real.decodeStringElement(descriptor, index);
    }

    /** decodeIntElement */
    public final int d(N2.e_2 descriptor, int index) {
        return real.decodeIntElement(descriptor, index);
    }

    /** decodeBooleanElement */
    public final boolean w(N2.e_2 descriptor, int index) {
        return real.decodeBooleanElement(descriptor, index);
    }

    /** decodeSerializableElement */
    public final Object l(N2.e_2 descriptor, int index, L2.a_2 serializer, Object previousValue) {
        return real.decodeSerializableElement(descriptor, index, serializer, previousValue);
    }

    /** decodeNullableSerializableElement */
    public final Object t(N2.e_2 descriptor, int index, L2.a_2 serializer, Object previousValue) {
        return real.decodeNullableSerializableElement(descriptor, index, serializer, previousValue);
    }

    /** endStructure */
    public final void a(N2.e_2 descriptor) {
        real.endStructure(descriptor);
    }
}
