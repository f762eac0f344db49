/*
 * Converts AppConfig values to and from a structured encoding through a fixed descriptor of
 * thirteen named elements. Decoding walks the element indices the decoder reports, records each
 * field it reads in a bit mask, and passes the values and the mask to the AppConfig constructor.
 * Encoding writes the fields in index order and skips any that still hold their default value,
 * unless output.w returns true. The nested subscribe and support elements go to
 * SubscribeDomainSerializer and SupportSerializer, and the encoder compares them against the
 * defaults that those classes produce.
 */
package app.config2;

import P2.C_2;
import P2.Q_2;
import P2.b0_2;
import P2.w_2;

import Q2.n_2;
import Q2.p_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * One shared instance is created in the static block, which also builds the descriptor that d()
 * returns.
 */
public final class AppConfigSerializer implements w_2 {
    public static final AppConfigSerializer INSTANCE;
    /**
     * Element indices 0 to 12 follow the order of the l calls below. The switch in b, the array in
     * a and the index arguments in c all depend on that order.
     */
    private static final N2.e_2 descriptor;

    static {
        AppConfigSerializer appConfigSerializer = new AppConfigSerializer();
        INSTANCE = appConfigSerializer;
        // The count 13 matches the number of l calls that follow.
        Q_2 serialDescriptor = new Q_2("net.norvidex.app.remote.AppConfig", appConfigSerializer, 13);
        serialDescriptor.l("version_name", true);
        serialDescriptor.l("version_code", true);
        serialDescriptor.l("force_update", true);
        serialDescriptor.l("update_url", true);
        serialDescriptor.l("update_note", true);
        serialDescriptor.l("website", true);
        serialDescriptor.l("invite_domain", true);
        serialDescriptor.l("subscribe", true);
        serialDescriptor.l("privacy_url", true);
        serialDescriptor.l("terms_url", true);
        serialDescriptor.l("support", true);
        serialDescriptor.l("node_update_interval_min", true);
        serialDescriptor.l("tls_fingerprints", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final L2.a_2[] a() {
        C_2 intSerializer = C_2.a;
        // Holds one serializer per element, in descriptor index order. The strings use b0_2.a,
        // index 1 uses C_2.a and index 2 uses P2.f_2.a. Indices 11 and 12 wrap C_2.a and p_2.a
        // with m0.c_2.X.
        return new L2.a_2[]{b0_2.a, intSerializer, P2.f_2.a, b0_2.a, b0_2.a, b0_2.a, b0_2.a, SubscribeDomainSerializer.INSTANCE, b0_2.a, b0_2.a, SupportSerializer.INSTANCE, m0.c_2.X(intSerializer), m0.c_2.X(p_2.a)};
    }

    @Override
    public final Object b(O2.c_2 decoder) {
        N2.e_2 desc = descriptor;
        O2.a_2 input = decoder.b(desc);
        // Every local starts at null, 0 or false. The mask tells the AppConfig constructor which
        // of them were actually read.
        Support support = null;
        Integer nodeUpdateIntervalMin = null;
        n_2 tlsFingerprints = null;
        String versionName = null;
        String updateUrl = null;
        String updateNote = null;
        String website = null;
        String inviteDomain = null;
        SubscribeDomain subscribe = null;
        String privacy = null;
        String terms = null;
        int versionCode = 0;
        boolean forceUpdate = false;
        boolean reading = true;
        // bit n of the mask is set when field n was present in the input
        int mask = 0;
        while (reading) {
            // p returns the next element index it finds, or -1 when no more remain. The loop
            // handles indices in whatever order p yields them.
            int index = input.p(desc);
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    versionName = input.o(desc, 0);
                    mask |= 1;
                    continue;
                case 1:
                    versionCode = input.d(desc, 1);
                    mask |= 2;
                    continue;
                case 2:
                    forceUpdate = input.w(desc, 2);
                    mask |= 4;
                    continue;
                case 3:
                    updateUrl = input.o(desc, 3);
                    mask |= 8;
                    continue;
                case 4:
                    updateNote = input.o(desc, 4);
                    mask |= 16;
                    continue;
                case 5:
                    website = input.o(desc, 5);
                    mask |= 32;
                    continue;
                case 6:
                    inviteDomain = input.o(desc, 6);
                    mask |= 64;
                    continue;
                case 7:
                    // Nested objects go through l with their delegate serializer and the value
                    // read so far.
                    subscribe = (SubscribeDomain) input.l(desc, 7, SubscribeDomainSerializer.INSTANCE, subscribe);
                    mask |= 128;
                    continue;
                case 8:
                    privacy = input.o(desc, 8);
                    mask |= 256;
                    continue;
                case 9:
                    terms = input.o(desc, 9);
                    mask |= 512;
                    continue;
                case 10:
                    support = (Support) input.l(desc, 10, SupportSerializer.INSTANCE, support);
                    mask |= 1024;
                    continue;
                case 11:
                    // Indices 11 and 12 are read with t, passing the plain C_2.a and p_2.a that
                    // a() lists in wrapped form.
                    nodeUpdateIntervalMin = (Integer) input.t(desc, 11, C_2.a, nodeUpdateIntervalMin);
                    mask |= 2048;
                    continue;
                case 12:
                    tlsFingerprints = (n_2) input.t(desc, 12, p_2.a, tlsFingerprints);
                    mask |= 4096;
                    continue;
                // Any index outside 0 to 12 stops decoding with L2.e_2, which carries that index.
                default:
                    throw new L2.e_2(index);
            }
        }
        // Closes the structure opened by decoder.b. This runs only after p has returned -1.
        input.a(desc);
        // Example: input holding only version_code and support ends with mask 2 | 1024 = 1026, so
        // only those two locals count as read.
        return new AppConfig(mask, versionName, versionCode, forceUpdate, updateUrl, updateNote, website, inviteDomain, subscribe, privacy, terms, support, nodeUpdateIntervalMin, tlsFingerprints);
    }

    @Override
    public final N2.e_2 d() {
        return descriptor;
    }

    @Override
    public final void c(O2.d_2 encoder, Object value) {
        AppConfig self = (AppConfig) value;
        // A null value fails here, before encoder.b opens any output.
        Intrinsics.checkNotNullParameter(self, "value");
        N2.e_2 serialDesc = descriptor;
        O2.b_2 output = encoder.b(serialDesc);
        String versionName = self.versionName;
        // Each field below is written when output.w returns true or when it differs from its
        // default. Strings are compared with the empty string, version_code with 0 and
        // force_update with false.
        if (output.w(serialDesc) || !Intrinsics.areEqual(versionName, "")) {
            output.q(serialDesc, 0, versionName);
        }
        int versionCode = self.versionCode;
        if (output.w(serialDesc) || versionCode != 0) {
            output.t(1, versionCode, serialDesc);
        }
        boolean forceUpdate = self.forceUpdate;
        if (output.w(serialDesc) || forceUpdate) {
            output.i(serialDesc, 2, forceUpdate);
        }
        String updateUrl = self.updateUrl;
        if (output.w(serialDesc) || !Intrinsics.areEqual(updateUrl, "")) {
            output.q(serialDesc, 3, updateUrl);
        }
        String updateNote = self.updateNote;
        if (output.w(serialDesc) || !Intrinsics.areEqual(updateNote, "")) {
            output.q(serialDesc, 4, updateNote);
        }
        String website = self.website;
        if (output.w(serialDesc) || !Intrinsics.areEqual(website, "")) {
            output.q(serialDesc, 5, website);
        }
        String inviteDomain = self.inviteDomain;
        if (output.w(serialDesc) || !Intrinsics.areEqual(inviteDomain, "")) {
            output.q(serialDesc, 6, inviteDomain);
        }
        SubscribeDomain subscribe = self.subscribe;
        // A new SubscribeDomain() has custom false, an empty domain and panelFirst false, so
        // subscribe is left out only when all three match.
        if (output.w(serialDesc) || !Intrinsics.areEqual(subscribe, new SubscribeDomain())) {
            output.y(serialDesc, 7, SubscribeDomainSerializer.INSTANCE, subscribe);
        }
        String privacy = self.privacyUrl;
        if (output.w(serialDesc) || !Intrinsics.areEqual(privacy, "")) {
            output.q(serialDesc, 8, privacy);
        }
        String terms = self.termsUrl;
        if (output.w(serialDesc) || !Intrinsics.areEqual(terms, "")) {
            output.q(serialDesc, 9, terms);
        }
        Support support = self.support;
        // Mask 31 sets all five bits, so that Support constructor substitutes every default: type
        // "none", an empty websiteId, baseUrl and token, and a null backupUrls.
        if (output.w(serialDesc) || !Intrinsics.areEqual(support, new Support(null, null, null, null, null, 31))) {
            output.y(serialDesc, 10, SupportSerializer.INSTANCE, support);
        }
        Integer nodeUpdateIntervalMin = self.nodeUpdateIntervalMin;
        // The last two fields are written only when they are non-null, through m with the same
        // serializers that decoding uses.
        if (output.w(serialDesc) || nodeUpdateIntervalMin != null) {
            output.m(serialDesc, 11, C_2.a, nodeUpdateIntervalMin);
        }
        n_2 tlsFingerprints = self.tlsFingerprints;
        if (output.w(serialDesc) || tlsFingerprints != null) {
            output.m(serialDesc, 12, p_2.a, tlsFingerprints);
        }
        // Closes the structure opened by encoder.b, after all thirteen field checks.
        output.a(serialDesc);
    }
}
