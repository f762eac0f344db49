/*
 * Converts guest configuration objects to and from an eight-element serial structure. A static
 * block creates one shared instance and a descriptor whose addElement order fixes indices 0 to 7.
 * childSerializers, the decode switch and the encode sequence all depend on those indices.
 * Decoding reads elements in whatever order the decoder reports them, records each one in a bit
 * mask, and passes the values and the mask to the GuestConfig constructor. Encoding writes an
 * element only when it differs from its default or when the encoder asks for defaults.
 */
package app.giftcard;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

public final class GuestConfigSerializer implements GeneratedSerializer {

    /**
     * The single shared serializer, assigned in the static block before the descriptor is built
     * because the descriptor constructor takes it as an argument.
     */
    public static final GuestConfigSerializer instance;

    /**
     * Every serialize and deserialize call begins and ends its structure with this same
     * descriptor, so element names and indices come from one place.
     */
    private static final SerialDescriptor descriptor;

    public GuestConfigSerializer() {
    }

    static {
        GuestConfigSerializer serializer = new GuestConfigSerializer();
        instance = serializer;
        // Eight is the element count, so the addElement calls below must add exactly that many,
        // and their order sets each field's index.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.norvidex.app.panel.GuestConfig", serializer, 8);
        // The true flag marks each element optional, so input that leaves a key out still decodes
        // and that field's mask bit stays clear.
        serialDescriptor.addElement("tos_url", true);
        serialDescriptor.addElement("is_email_verify", true);
        serialDescriptor.addElement("is_invite_force", true);
        serialDescriptor.addElement("email_whitelist_suffix", true);
        serialDescriptor.addElement("is_recaptcha", true);
        serialDescriptor.addElement("app_description", true);
        serialDescriptor.addElement("app_url", true);
        serialDescriptor.addElement("logo", true);
        descriptor = serialDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer tosUrlSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        // The whitelist suffix is kept as a raw JSON element, so its content is passed through as
        // a tree instead of being converted to a typed value.
        KSerializer jsonElementSerializer = BuiltinSerializersKt.getNullable(JsonElementSerializer.INSTANCE);
        KSerializer appDescriptionSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer appUrlSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer logoSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer[] serializers = new KSerializer[8];
        serializers[0] = tosUrlSerializer;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        serializers[1] = intSerializer;
        serializers[2] = intSerializer;
        serializers[3] = jsonElementSerializer;
        serializers[4] = intSerializer;
        serializers[5] = appDescriptionSerializer;
        serializers[6] = appUrlSerializer;
        serializers[7] = logoSerializer;
        return serializers;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        // Bit i is set once element i is read. For example, input holding only tos_url and logo
        // gives 1 | 128 = 129, which tells the GuestConfig constructor which fields were present.
        int mask = 0;
        int isEmailVerify = 0;
        int isInviteForce = 0;
        int isRecaptcha = 0;
        String tosUrl = null;
        JsonElement emailWhitelistSuffix = null;
        String appDescription = null;
        String appUrl = null;
        String logo = null;
        boolean reading = true;
        while (reading) {
            // Returns the next element index found in the input, or -1 when the structure has no
            // more elements; the loop ends only on -1.
            int elementIndex = composite.decodeElementIndex(desc);
            switch(elementIndex) {
                case -1:
                {
                    reading = false;
                }
                break;
                case 0:
                {
                    // The read is nullable, so an explicit null leaves tosUrl null but still sets
                    // bit 0, marking the field as present.
                    tosUrl = composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, tosUrl);
                    mask |= 1;
                }
                break;
                case 1:
                {
                    // decodeSerializableElement returns Object, so the boxed int is unwrapped
                    // through Number. Bit 1 is set even when the value read is 0.
                    isEmailVerify = ((Number)composite.decodeSerializableElement(desc, 1, IntSerializer.INSTANCE, isEmailVerify)).intValue();
                    mask |= 2;
                }
                break;
                case 2:
                {
                    isInviteForce = ((Number)composite.decodeSerializableElement(desc, 2, IntSerializer.INSTANCE, isInviteForce)).intValue();
                    mask |= 4;
                }
                break;
                case 3:
                {
                    emailWhitelistSuffix = composite.decodeNullableSerializableElement(desc, 3, JsonElementSerializer.INSTANCE, emailWhitelistSuffix);
                    mask |= 8;
                }
                break;
                case 4:
                {
                    isRecaptcha = ((Number)composite.decodeSerializableElement(desc, 4, IntSerializer.INSTANCE, isRecaptcha)).intValue();
                    mask |= 16;
                }
                break;
                case 5:
                {
                    appDescription = composite.decodeNullableSerializableElement(desc, 5, StringSerializer.INSTANCE, appDescription);
                    mask |= 32;
                }
                break;
                case 6:
                {
                    appUrl = composite.decodeNullableSerializableElement(desc, 6, StringSerializer.INSTANCE, appUrl);
                    mask |= 64;
                }
                break;
                case 7:
                {
                    logo = composite.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, logo);
                    mask |= 128;
                }
                break;
                default:
                {
                    // An index outside 0 to 7 means the decoder and this descriptor disagree, so
                    // decoding stops with an exception instead of silently dropping the value.
                    throw new UnknownFieldException(elementIndex);
                }
            }
        }
        // The structure is closed only after the loop has consumed every element, and before the
        // result object is built.
        composite.endStructure(desc);
        return new GuestConfig(mask, tosUrl, isEmailVerify, isInviteForce, emailWhitelistSuffix, isRecaptcha, appDescription, appUrl, logo);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value of any other type fails this cast, and a null value is rejected by the check on
        // the next line.
        GuestConfig guestConfig = (GuestConfig)value;
        Intrinsics.checkNotNullParameter(guestConfig, "value");
        String logo = guestConfig.logo;
        String appUrl = guestConfig.appUrl;
        String appDescription = guestConfig.appDescription;
        int isRecaptcha = guestConfig.isRecaptcha;
        JsonElement emailWhitelistSuffix = guestConfig.emailWhitelistSuffix;
        int isInviteForce = guestConfig.isInviteForce;
        int isEmailVerify = guestConfig.isEmailVerify;
        String tosUrl = guestConfig.tosUrl;
        
        SerialDescriptor descriptor = GuestConfigSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        
        // Each element is skipped when it holds its default (null for the strings and the
        // whitelist, 0 for the ints) unless shouldEncodeElementDefault is true. For example,
        // isRecaptcha 0 is left out and 1 is written.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || tosUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, stringSerializer, tosUrl);
        }

        if (composite.shouldEncodeElementDefault(descriptor, 1) || isEmailVerify != 0) {
            composite.encodeSerializableElement(descriptor, 1, intSerializer, Integer.valueOf(isEmailVerify));
        }

        if (composite.shouldEncodeElementDefault(descriptor, 2) || isInviteForce != 0) {
            composite.encodeSerializableElement(descriptor, 2, intSerializer, Integer.valueOf(isInviteForce));
        }

        if (composite.shouldEncodeElementDefault(descriptor, 3) || emailWhitelistSuffix != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, JsonElementSerializer.INSTANCE, emailWhitelistSuffix);
        }

        if (composite.shouldEncodeElementDefault(descriptor, 4) || isRecaptcha != 0) {
            composite.encodeSerializableElement(descriptor, 4, intSerializer, Integer.valueOf(isRecaptcha));
        }

        if (composite.shouldEncodeElementDefault(descriptor, 5) || appDescription != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, stringSerializer, appDescription);
        }

        if (composite.shouldEncodeElementDefault(descriptor, 6) || appUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, stringSerializer, appUrl);
        }

        if (composite.shouldEncodeElementDefault(descriptor, 7) || logo != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, stringSerializer, logo);
        }

        // Closes the structure opened above; no branch returns early, so every call reaches it.
        composite.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
