/*
 * Serializer for NodeMeta on the P2/N2/O2 serialization interfaces. The four-element descriptor
 * flags tag and type with false and region and udpOnly with true, matching the fields NodeMeta's
 * mask constructor demands. a() supplies the element serializers, b() decodes and c() encodes.
 * Decoding records each element it sees as a bit, and the mask constructor uses those bits to
 * apply defaults.
 */
package app.subscription;

import P2.Q_2;
import P2.b0_2;
import kotlin.jvm.internal.Intrinsics;

public final class NodeMetaSerializer implements P2.w_2 {
    public static final NodeMetaSerializer INSTANCE = new NodeMetaSerializer();
    private static final N2.e_2 descriptor;

    static {
        Q_2 serialDescriptor = new Q_2("net.norvidex.app.sub.NodeMeta", INSTANCE, 4);
        serialDescriptor.l("tag", false);
        serialDescriptor.l("type", false);
        serialDescriptor.l("region", true);
        serialDescriptor.l("udpOnly", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final L2.a_2[] a() {
        b0_2 stringSerializer = b0_2.a;
        return new L2.a_2[]{stringSerializer, stringSerializer, m0.c_2.X(stringSerializer), P2.f_2.a};
    }

    @Override
    public final Object b(O2.c_2 decoder) {
        N2.e_2 desc = descriptor;
        O2.a_2 input = decoder.b(desc);
        String tag = null;
        boolean udpOnly = false;
        String type = null;
        String region = null;
        boolean reading = true;
        int mask = 0;
        while (reading) {
            int index = input.p(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                tag = input.o(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                type = input.o(desc, 1);
                mask |= 2;
            } else if (index == 2) {
                region = (String) input.t(desc, 2, b0_2.a, region);
                mask |= 4;
            } else {
                if (index != 3) {
                    throw new L2.e_2(index);
                }
                udpOnly = input.w(desc, 3);
                mask |= 8;
            }
        }
        input.a(desc);
        return new NodeMeta(mask, tag, type, region, udpOnly);
    }

    @Override
    public final void c(O2.d_2 encoder, Object value) {
        NodeMeta self = (NodeMeta) value;
        Intrinsics.checkNotNullParameter(self, "value");
        N2.e_2 desc = descriptor;
        O2.b_2 output = encoder.b(desc);
        output.q(desc, 0, self.tag);
        output.q(desc, 1, self.type);
        boolean writeRegion = output.w(desc) || self.region != null;
        String region = self.region;
        if (writeRegion) {
            output.m(desc, 2, b0_2.a, region);
        }
        boolean writeUdpOnly = output.w(desc) || self.udpOnly;
        boolean udpOnly = self.udpOnly;
        if (writeUdpOnly) {
            output.i(desc, 3, udpOnly);
        }
        output.a(desc);
    }

    @Override
    public final N2.e_2 d() {
        return descriptor;
    }
}
