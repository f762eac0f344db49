/*
 * Reads and writes Support through a five-element descriptor: type, website_id, base_url, token
 * and backup_urls. Decoding sets bit 1 << index for each element it meets and passes the mask to
 * Support's first constructor, which fills the unread fields with defaults. Encoding leaves out
 * any field that still equals one of those defaults, unless output.w returns true.
 */
package app.config2;

import P2.Q_2;
import P2.b0_2;
import P2.w_2;

import Q2.n_2;
import Q2.p_2;

import kotlin.jvm.internal.Intrinsics;

public final class SupportSerializer implements w_2 {
    public static final SupportSerializer INSTANCE;
    private static final N2.e_2 descriptor;

    static {
        SupportSerializer supportSerializer = new SupportSerializer();
        INSTANCE = supportSerializer;
        Q_2 serialDescriptor = new Q_2("net.norvidex.app.remote.AppConfig.Support", supportSerializer, 5);
        serialDescriptor.l("type", true);
        serialDescriptor.l("website_id", true);
        serialDescriptor.l("base_url", true);
        serialDescriptor.l("token", true);
        serialDescriptor.l("backup_urls", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final L2.a_2[] a() {
        // Only backup_urls at index 4 wraps its serializer with m0.c_2.X. The four strings share
        // b0_2.a.
        L2.a_2 backupUrlsSerializer = m0.c_2.X(p_2.a);
        b0_2 stringSerializer = b0_2.a;
        return new L2.a_2[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, backupUrlsSerializer};
    }

    @Override
    public final Object b(O2.c_2 decoder) {
        N2.e_2 desc = descriptor;
        O2.a_2 input = decoder.b(desc);
        String type = null;
        String websiteId = null;
        String baseUrl = null;
        String token = null;
        // Every local stays null until it is read. Support replaces each one whose mask bit is
        // clear with its default.
        n_2 backupUrls = null;
        int mask = 0;
        boolean reading = true;
        while (reading) {
            int index = input.p(desc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                type = input.o(desc, 0);
                mask |= 1;
            } else if (index == 1) {
                websiteId = input.o(desc, 1);
                mask |= 2;
            } else if (index == 2) {
                baseUrl = input.o(desc, 2);
                mask |= 4;
            } else if (index == 3) {
                token = input.o(desc, 3);
                mask |= 8;
            } else {
                if (index != 4) {
                    throw new L2.e_2(index);
                }
                // The value read so far is passed back into t along with p_2.a.
                backupUrls = (n_2) input.t(desc, 4, p_2.a, backupUrls);
                mask |= 16;
            }
        }
        input.a(desc);
        // Example: input with only type and token gives mask 1 | 8 = 9, so websiteId and baseUrl
        // become empty and backupUrls becomes null.
        return new Support(mask, type, websiteId, baseUrl, token, backupUrls);
    }

    @Override
    public final N2.e_2 d() {
        return descriptor;
    }

    @Override
    public final void c(O2.d_2 encoder, Object value) {
        Support self = (Support) value;
        Intrinsics.checkNotNullParameter(self, "value");
        N2.e_2 serialDesc = descriptor;
        O2.b_2 output = encoder.b(serialDesc);
        n_2 backupUrls = self.backupUrls;
        String token = self.token;
        String baseUrl = self.baseUrl;
        String websiteId = self.websiteId;
        String type = self.type;
        // The default for type is "none", not the empty string, matching Support's constructors,
        // so an empty type is still written.
        if (output.w(serialDesc) || !Intrinsics.areEqual(type, "none")) {
            output.q(serialDesc, 0, type);
        }
        if (output.w(serialDesc) || !Intrinsics.areEqual(websiteId, "")) {
            output.q(serialDesc, 1, websiteId);
        }
        if (output.w(serialDesc) || !Intrinsics.areEqual(baseUrl, "")) {
            output.q(serialDesc, 2, baseUrl);
        }
        if (output.w(serialDesc) || !Intrinsics.areEqual(token, "")) {
            output.q(serialDesc, 3, token);
        }
        // backup_urls is written through m with p_2.a, and only when it is non-null.
        if (output.w(serialDesc) || backupUrls != null) {
            output.m(serialDesc, 4, p_2.a, backupUrls);
        }
        output.a(serialDesc);
    }
}
