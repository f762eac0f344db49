/*
 * Reads and writes SubscribeDomain through a three-element descriptor, with custom, domain and
 * panel_first at indices 0 to 2. Decoding records each element it meets in a bit mask, and the
 * SubscribeDomain constructor uses the mask to choose between the read value and the default.
 * Encoding leaves out any value equal to one of those same defaults unless
 * shouldEncodeElementDefault returns true, so an omitted field decodes back to the value it had.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SubscribeDomainSerializer implements GeneratedSerializer {
    public static final SubscribeDomainSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SubscribeDomainSerializer subscribeDomainSerializer = new SubscribeDomainSerializer();
        INSTANCE = subscribeDomainSerializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.norvidex.app.remote.AppConfig.SubscribeDomain", subscribeDomainSerializer, 3);
        serialDescriptor.addElement("custom", true);
        serialDescriptor.addElement("domain", true);
        serialDescriptor.addElement("panel_first", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
        // The booleans at indices 0 and 2 share BooleanSerializer, and the string at index 1 uses
        // StringSerializer.
        return new KSerializer[]{booleanSerializer, StringSerializer.INSTANCE, booleanSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean custom = false;
        String domain = null;
        boolean panelFirst = false;
        int mask = 0;
        boolean reading = true;
        while (reading) {
            // A result of -1 ends the loop, and any index above 2 throws UnknownFieldException.
            int index = input.decodeElementIndex(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                custom = input.decodeBooleanElement(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                domain = input.decodeStringElement(desc, 1);
                mask |= 2;
            } else {
                if (index != 2) {
                    throw new UnknownFieldException(index);
                }
                panelFirst = input.decodeBooleanElement(desc, 2);
                mask |= 4;
            }
        }
        input.endStructure(desc);
        // The constructor arguments are not in index order: domain comes first, then the mask.
        // Example: input with only domain "x" gives mask 2, so custom and panelFirst fall back to
        // false.
        return new SubscribeDomain(domain, mask, custom, panelFirst);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SubscribeDomain self = (SubscribeDomain) value;
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        boolean panelFirst = self.panelFirst;
        String domain = self.domain;
        boolean custom = self.custom;
        // custom and panelFirst are written only when they are true, and domain only when it is
        // non-empty, unless shouldEncodeElementDefault returns true.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || custom) {
            output.encodeBooleanElement(serialDesc, 0, custom);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || !Intrinsics.areEqual(domain, "")) {
            output.encodeStringElement(serialDesc, 1, domain);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || panelFirst) {
            output.encodeBooleanElement(serialDesc, 2, panelFirst);
        }
        output.endStructure(serialDesc);
    }
}
