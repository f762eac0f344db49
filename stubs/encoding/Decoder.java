// Stands in for kotlinx.serialization.encoding.Decoder: wraps the real decoder.
package encoding;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class Decoder {
    private final kotlinx.serialization.encoding.Decoder real;

    public Decoder(kotlinx.serialization.encoding.Decoder real) {
        this.real = real;
    }

    public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        return new CompositeDecoder(real.beginStructure(descriptor));
    }
}
