/*
 * Converts UserCommConfig objects to and from a six-element serial structure. The static block
 * creates the shared instance and a descriptor whose element order fixes indices 0 to 5. The list
 * element takes its serializer from the lazy array in UserCommConfig, while the ints and strings
 * use built-in serializers. Decoding collects whichever elements appear, marks each in a bit mask
 * and passes both to the mask constructor, which substitutes defaults for absent ones. Encoding
 * skips elements equal to those same defaults unless told otherwise.
 */
package app.giftcard;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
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

public final class UserCommConfigSerializer implements GeneratedSerializer {

    public static final UserCommConfigSerializer instance;

    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        // Only slot 2 of this array is filled: the withdraw list serializer, created on its first
        // getValue. The other slots are null.
        Lazy[] serializers = UserCommConfig.serializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullableStringSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer withdrawMethodsSerializer = (KSerializer)serializers[2].getValue();
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // The order must match the descriptor. The link is the only nullable element, and currency
        // and its symbol use the non-null string serializer.
        return new KSerializer[]{intSerializer, nullableStringSerializer, withdrawMethodsSerializer, intSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        Lazy[] serializers = UserCommConfig.serializers;

        // Bit i records that element i was read. For example, input with only currency gives mask
        // 16, so the constructor keeps the default symbol and every other default.
        int mask = 0;
        int isTelegram = 0;
        int withdrawClose = 0;
        String telegramDiscussLink = null;
        List withdrawMethods = null;
        String currency = null;
        String currencySymbol = null;
        boolean reading = true;
        while (reading) {
            int elementIndex = composite.decodeElementIndex(desc);
            switch(elementIndex) {
                case -1:
                {
                    reading = false;
                }
                break;
                case 0:
                {
                    isTelegram = ((Number)composite.decodeSerializableElement(desc, 0, IntSerializer.INSTANCE, isTelegram)).intValue();
                    mask |= 1;
                }
                break;
                case 1:
                {
                    telegramDiscussLink = composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, telegramDiscussLink);
                    mask |= 2;
                }
                break;
                case 2:
                {
                    // The list is decoded with the same lazily created serializer that
                    // childSerializers reports, so the two stay in step.
                    withdrawMethods = composite.decodeSerializableElement(desc, 2, (KSerializer)serializers[2].getValue(), withdrawMethods);
                    mask |= 4;
                }
                break;
                case 3:
                {
                    withdrawClose = ((Number)composite.decodeSerializableElement(desc, 3, IntSerializer.INSTANCE, withdrawClose)).intValue();
                    mask |= 8;
                }
                break;
                case 4:
                {
                    // Reads a plain string, matching the non-nullable string serializer listed for
                    // indices 4 and 5.
                    currency = composite.decodeStringElement(desc, 4);
                    mask |= 16;
                }
                break;
                case 5:
                {
                    currencySymbol = composite.decodeStringElement(desc, 5);
                    mask |= 32;
                }
                break;
                default:
                {
                    // An index beyond 5 means the decoder and descriptor disagree, so decoding
                    // aborts with an exception.
                    throw new UnknownFieldException(elementIndex);
                }
            }
        }
        composite.endStructure(desc);
        return new UserCommConfig(mask, isTelegram, telegramDiscussLink, withdrawMethods, withdrawClose, currency, currencySymbol);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        UserCommConfig userCommConfig = (UserCommConfig)value;
        Intrinsics.checkNotNullParameter(userCommConfig, "value");
        String currencySymbol = userCommConfig.currencySymbol;
        String currency = userCommConfig.currency;
        int withdrawClose = userCommConfig.withdrawClose;
        List withdrawMethods = userCommConfig.withdrawMethods;
        String telegramDiscussLink = userCommConfig.telegramDiscussLink;
        int isTelegram = userCommConfig.isTelegram;
        SerialDescriptor descriptor = UserCommConfigSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        
        if (composite.shouldEncodeElementDefault(descriptor, 0) || isTelegram != 0) {
            composite.encodeSerializableElement(descriptor, 0, intSerializer, Integer.valueOf(isTelegram));
        }

        if (composite.shouldEncodeElementDefault(descriptor, 1) || telegramDiscussLink != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, stringSerializer, telegramDiscussLink);
        }

        // The list is compared with the shared empty list by equality, so any empty list counts as
        // the default and is omitted unless defaults are requested.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || !Intrinsics.areEqual(withdrawMethods, EmptyList.INSTANCE)) {
            Lazy[] serializers = UserCommConfig.serializers;
            composite.encodeSerializableElement(descriptor, 2, (KSerializer)serializers[2].getValue(), withdrawMethods);
        }

        if (composite.shouldEncodeElementDefault(descriptor, 3) || withdrawClose != 0) {
            composite.encodeSerializableElement(descriptor, 3, intSerializer, Integer.valueOf(withdrawClose));
        }

        // These default code and symbol checks mirror the constructor's defaults. If one side
        // changes without the other, a round trip would write or restore different values.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(currency, "CNY")) {
            composite.encodeStringElement(descriptor, 4, currency);
        }

        if (composite.shouldEncodeElementDefault(descriptor, 5) || !Intrinsics.areEqual(currencySymbol, "\u00a5")) {
            composite.encodeStringElement(descriptor, 5, currencySymbol);
        }

        // Closes the structure; no branch returns early, so every call reaches it.
        composite.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        UserCommConfigSerializer serializer = new UserCommConfigSerializer();
        // The instance is assigned first because the descriptor constructor takes it as an
        // argument.
        instance = serializer;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.norvidex.app.panel.UserCommConfig", serializer, 6);
        // All six elements are optional, so a payload missing any key still decodes and that field
        // takes its default.
        serialDescriptor.addElement("is_telegram", true);
        serialDescriptor.addElement("telegram_discuss_link", true);
        serialDescriptor.addElement("withdraw_methods", true);
        serialDescriptor.addElement("withdraw_close", true);
        serialDescriptor.addElement("currency", true);
        serialDescriptor.addElement("currency_symbol", true);
        descriptor = serialDescriptor;
    }

    public UserCommConfigSerializer() {
    }
}
