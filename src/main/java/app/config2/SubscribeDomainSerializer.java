/*
 * Reads and writes SubscribeDomain through a three-element descriptor, with custom, domain and
 * panel_first at indices 0 to 2. Decoding records each element it meets in a bit mask, and the
 * SubscribeDomain constructor uses the mask to choose between the read value and the default.
 * Encoding leaves out any value equal to one of those same defaults unless output.w returns true,
 * so an omitted field decodes back to the value it had.
 */
package app.config2;

import P2.Q_2;
import P2.b0_2;
import P2.w_2;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeDomainSerializer implements w_2 {
    public static final SubscribeDomainSerializer INSTANCE;
    private static final N2.e_2 descriptor;

    static {
        SubscribeDomainSerializer subscribeDomainSerializer = new SubscribeDomainSerializer();
        INSTANCE = subscribeDomainSerializer;
        Q_2 serialDescriptor = new Q_2("net.norvidex.app.remote.AppConfig.SubscribeDomain", subscribeDomainSerializer, 3);
        serialDescriptor.l("custom", true);
        serialDescriptor.l("domain", true);
        serialDescriptor.l("panel_first", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final L2.a_2[] a() {
        P2.f_2 booleanSerializer = P2.f_2.a;
        // The booleans at indices 0 and 2 share P2.f_2.a, and the string at index 1 uses b0_2.a.
        return new L2.a_2[]{booleanSerializer, b0_2.a, booleanSerializer};
    }

    @Override
    public final Object b(O2.c_2 decoder) {
        N2.e_2 desc = descriptor;
        O2.a_2 input = decoder.b(desc);
        boolean custom = false;
        String domain = null;
        boolean panelFirst = false;
        int mask = 0;
        boolean reading = true;
        while (reading) {
            // A result of -1 ends the loop, and any index above 2 throws L2.e_2.
            int index = input.p(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                custom = input.w(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                domain = input.o(desc, 1);
                mask |= 2;
            } else {
                if (index != 2) {
                    throw new L2.e_2(index);
                }
                panelFirst = input.w(desc, 2);
                mask |= 4;
            }
        }
        input.a(desc);
        // The constructor arguments are not in index order: domain comes first, then the mask.
        // Example: input with only domain "x" gives mask 2, so custom and panelFirst fall back to
        // false.
        return new SubscribeDomain(domain, mask, custom, panelFirst);
    }

    @Override
    public final N2.e_2 d() {
        return descriptor;
    }

    @Override
    public final void c(O2.d_2 encoder, Object value) {
        SubscribeDomain self = (SubscribeDomain) value;
        Intrinsics.checkNotNullParameter(self, "value");
        N2.e_2 serialDesc = descriptor;
        O2.b_2 output = encoder.b(serialDesc);
        boolean panelFirst = self.panelFirst;
        String domain = self.domain;
        boolean custom = self.custom;
        // custom and panelFirst are written only when they are true, and domain only when it is
        // non-empty, unless output.w returns true.
        if (output.w(serialDesc) || custom) {
            output.i(serialDesc, 0, custom);
        }
        if (output.w(serialDesc) || !Intrinsics.areEqual(domain, "")) {
            output.q(serialDesc, 1, domain);
        }
        if (output.w(serialDesc) || panelFirst) {
            output.i(serialDesc, 2, panelFirst);
        }
        output.a(serialDesc);
    }
}
