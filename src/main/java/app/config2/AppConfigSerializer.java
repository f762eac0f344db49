/*
 * Converts AppConfig values to and from a structured encoding through a fixed descriptor of
 * thirteen named elements. Decoding walks the element indices the decoder reports, records each
 * field it reads in a bit mask, and passes the values and the mask to the AppConfig constructor.
 * Encoding writes the fields in index order and skips any that still hold their default value,
 * unless shouldEncodeElementDefault returns true. The nested subscribe and support elements go to
 * SubscribeDomainSerializer and SupportSerializer, and the encoder compares them against the
 * defaults that those classes produce.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

/**
 * One shared instance is created in the static block, which also builds the descriptor that
 * getDescriptor() returns.
 */
public final class AppConfigSerializer implements GeneratedSerializer {
    public static final AppConfigSerializer INSTANCE;
    /**
     * Element indices 0 to 12 follow the order of the addElement calls below. The switch in
     * deserialize, the array in childSerializers and the index arguments in serialize all depend on
     * that order.
     */
    private static final SerialDescriptor descriptor;

    static {
        AppConfigSerializer appConfigSerializer = new AppConfigSerializer();
        INSTANCE = appConfigSerializer;
        // The count 13 matches the number of addElement calls that follow.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.norvidex.app.remote.AppConfig", appConfigSerializer, 13);
        serialDescriptor.addElement("version_name", true);
        serialDescriptor.addElement("version_code", true);
        serialDescriptor.addElement("force_update", true);
        serialDescriptor.addElement("update_url", true);
        serialDescriptor.addElement("update_note", true);
        serialDescriptor.addElement("website", true);
        serialDescriptor.addElement("invite_domain", true);
        serialDescriptor.addElement("subscribe", true);
        serialDescriptor.addElement("privacy_url", true);
        serialDescriptor.addElement("terms_url", true);
        serialDescriptor.addElement("support", true);
        serialDescriptor.addElement("node_update_interval_min", true);
        serialDescriptor.addElement("tls_fingerprints", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Holds one serializer per element, in descriptor index order. The strings use
        // StringSerializer, index 1 uses IntSerializer and index 2 uses BooleanSerializer. Indices
        // 11 and 12 wrap IntSerializer and JsonElementSerializer with getNullable.
        return new KSerializer[]{StringSerializer.INSTANCE, intSerializer, BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, SubscribeDomainSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, SupportSerializer.INSTANCE, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(JsonElementSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Every local starts at null, 0 or false. The mask tells the AppConfig constructor which
        // of them were actually read.
        Support support = null;
        Integer nodeUpdateIntervalMin = null;
        JsonElement tlsFingerprints = null;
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
            // decodeElementIndex returns the next element index it finds, or -1 when no more remain.
            // The loop handles indices in whatever order it yields them.
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case -1:
                    reading = false;
                    continue;
                case 0:
                    versionName = input.decodeStringElement(desc, 0);
                    mask |= 1;
                    continue;
                case 1:
                    versionCode = input.decodeIntElement(desc, 1);
                    mask |= 2;
                    continue;
                case 2:
                    forceUpdate = input.decodeBooleanElement(desc, 2);
                    mask |= 4;
                    continue;
                case 3:
                    updateUrl = input.decodeStringElement(desc, 3);
                    mask |= 8;
                    continue;
                case 4:
                    updateNote = input.decodeStringElement(desc, 4);
                    mask |= 16;
                    continue;
                case 5:
                    website = input.decodeStringElement(desc, 5);
                    mask |= 32;
                    continue;
                case 6:
                    inviteDomain = input.decodeStringElement(desc, 6);
                    mask |= 64;
                    continue;
                case 7:
                    // Nested objects go through decodeSerializableElement with their delegate
                    // serializer and the value read so far.
                    subscribe = input.decodeSerializableElement(desc, 7, SubscribeDomainSerializer.INSTANCE, subscribe);
                    mask |= 128;
                    continue;
                case 8:
                    privacy = input.decodeStringElement(desc, 8);
                    mask |= 256;
                    continue;
                case 9:
                    terms = input.decodeStringElement(desc, 9);
                    mask |= 512;
                    continue;
                case 10:
                    support = input.decodeSerializableElement(desc, 10, SupportSerializer.INSTANCE, support);
                    mask |= 1024;
                    continue;
                case 11:
                    // Indices 11 and 12 are read with decodeNullableSerializableElement, passing the
                    // plain IntSerializer and JsonElementSerializer that childSerializers() lists in
                    // wrapped form.
                    nodeUpdateIntervalMin = input.decodeNullableSerializableElement(desc, 11, IntSerializer.INSTANCE, nodeUpdateIntervalMin);
                    mask |= 2048;
                    continue;
                case 12:
                    tlsFingerprints = input.decodeNullableSerializableElement(desc, 12, JsonElementSerializer.INSTANCE, tlsFingerprints);
                    mask |= 4096;
                    continue;
                // Any index outside 0 to 12 stops decoding with UnknownFieldException, which carries
                // that index.
                default:
                    throw new UnknownFieldException(index);
            }
        }
        // Closes the structure opened by beginStructure. This runs only after decodeElementIndex has
        // returned -1.
        input.endStructure(desc);
        // Example: input holding only version_code and support ends with mask 2 | 1024 = 1026, so
        // only those two locals count as read.
        return new AppConfig(mask, versionName, versionCode, forceUpdate, updateUrl, updateNote, website, inviteDomain, subscribe, privacy, terms, support, nodeUpdateIntervalMin, tlsFingerprints);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AppConfig self = (AppConfig) value;
        // A null value fails here, before beginStructure opens any output.
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        String versionName = self.versionName;
        // Each field below is written when shouldEncodeElementDefault returns true or when it
        // differs from its default. Strings are compared with the empty string, version_code with 0
        // and force_update with false.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || !Intrinsics.areEqual(versionName, "")) {
            output.encodeStringElement(serialDesc, 0, versionName);
        }
        int versionCode = self.versionCode;
        if (output.shouldEncodeElementDefault(serialDesc, 1) || versionCode != 0) {
            output.encodeIntElement(serialDesc, 1, versionCode);
        }
        boolean forceUpdate = self.forceUpdate;
        if (output.shouldEncodeElementDefault(serialDesc, 2) || forceUpdate) {
            output.encodeBooleanElement(serialDesc, 2, forceUpdate);
        }
        String updateUrl = self.updateUrl;
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !Intrinsics.areEqual(updateUrl, "")) {
            output.encodeStringElement(serialDesc, 3, updateUrl);
        }
        String updateNote = self.updateNote;
        if (output.shouldEncodeElementDefault(serialDesc, 4) || !Intrinsics.areEqual(updateNote, "")) {
            output.encodeStringElement(serialDesc, 4, updateNote);
        }
        String website = self.website;
        if (output.shouldEncodeElementDefault(serialDesc, 5) || !Intrinsics.areEqual(website, "")) {
            output.encodeStringElement(serialDesc, 5, website);
        }
        String inviteDomain = self.inviteDomain;
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !Intrinsics.areEqual(inviteDomain, "")) {
            output.encodeStringElement(serialDesc, 6, inviteDomain);
        }
        SubscribeDomain subscribe = self.subscribe;
        // A new SubscribeDomain() has custom false, an empty domain and panelFirst false, so
        // subscribe is left out only when all three match.
        if (output.shouldEncodeElementDefault(serialDesc, 7) || !Intrinsics.areEqual(subscribe, new SubscribeDomain())) {
            output.encodeSerializableElement(serialDesc, 7, SubscribeDomainSerializer.INSTANCE, subscribe);
        }
        String privacy = self.privacyUrl;
        if (output.shouldEncodeElementDefault(serialDesc, 8) || !Intrinsics.areEqual(privacy, "")) {
            output.encodeStringElement(serialDesc, 8, privacy);
        }
        String terms = self.termsUrl;
        if (output.shouldEncodeElementDefault(serialDesc, 9) || !Intrinsics.areEqual(terms, "")) {
            output.encodeStringElement(serialDesc, 9, terms);
        }
        Support support = self.support;
        // Mask 31 sets all five bits, so that Support constructor substitutes every default: type
        // "none", an empty websiteId, baseUrl and token, and a null backupUrls.
        if (output.shouldEncodeElementDefault(serialDesc, 10) || !Intrinsics.areEqual(support, new Support(null, null, null, null, null, 31))) {
            output.encodeSerializableElement(serialDesc, 10, SupportSerializer.INSTANCE, support);
        }
        Integer nodeUpdateIntervalMin = self.nodeUpdateIntervalMin;
        // The last two fields are written only when they are non-null, through
        // encodeNullableSerializableElement with the same serializers that decoding uses.
        if (output.shouldEncodeElementDefault(serialDesc, 11) || nodeUpdateIntervalMin != null) {
            output.encodeNullableSerializableElement(serialDesc, 11, IntSerializer.INSTANCE, nodeUpdateIntervalMin);
        }
        JsonElement tlsFingerprints = self.tlsFingerprints;
        if (output.shouldEncodeElementDefault(serialDesc, 12) || tlsFingerprints != null) {
            output.encodeNullableSerializableElement(serialDesc, 12, JsonElementSerializer.INSTANCE, tlsFingerprints);
        }
        // Closes the structure opened by beginStructure, after all thirteen field checks.
        output.endStructure(serialDesc);
    }
}
