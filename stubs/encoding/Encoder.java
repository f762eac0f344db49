// Stands in for kotlinx.serialization.encoding.Encoder: wraps the real encoder.
package encoding;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class Encoder {
    private final kotlinx.serialization.encoding.Encoder real;

    public Encoder(kotlinx.serialization.encoding.Encoder real) {
        this.real = real;
    }

    public CompositeEncoder beginStructure(SerialDescriptor descriptor) {
        return new CompositeEncoder(real.beginStructure(descriptor));
    }
}
