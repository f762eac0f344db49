/*
 * Converts user account data to and from a fifteen-element serial structure, producing
 * UserInfo objects. The static block creates the shared instance and a descriptor whose
 * addElement order fixes indices 0 to 14. childSerializers, the decode switch and the encode
 * sequence all rely on those indices. Decoding gathers each element into a local and a 15-bit
 * presence mask, then builds the result through the mask constructor. Encoding copies every field
 * first, then writes only those that differ from their default, unless the encoder asks for
 * defaults.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class UserInfoSerializer implements GeneratedSerializer {

    /**
     * The single shared serializer, assigned in the static block before the descriptor that takes
     * it as an argument.
     */
    public static final UserInfoSerializer instance;

    /**
     * Holds the fifteen element names with their optional flags, shared by every encode and decode
     * call.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Returns one serializer per index, in this order: email string; transfer long; nullable
        // device limit; nullable expiry long; balance and commission balance longs; nullable plan,
        // discount and commission rate ints; nullable telegram id long; nullable avatar string;
        // two reminder ints; nullable auto renewal int; created long.
        return new KSerializer[]{stringSerializer, longSerializer, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(longSerializer), longSerializer, longSerializer, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(longSerializer), BuiltinSerializersKt.getNullable(stringSerializer), intSerializer, intSerializer, BuiltinSerializersKt.getNullable(intSerializer), longSerializer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        
        // The locals start at the values the encoder treats as defaults, except email, which
        // starts null and is replaced only when element 0 is read.
        String email = null;
        long transferEnable = 0L;
        Integer deviceLimit = null;
        Long expiredAt = null;
        long balance = 0L;
        long commissionBalance = 0L;
        Integer planId = null;
        Integer discount = null;
        Integer commissionRate = null;
        Long telegramId = null;
        String avatarUrl = null;
        int remindExpire = 0;
        int remindTraffic = 0;
        Integer autoRenewal = null;
        long createdAt = 0L;
        // Bit i marks element i as read. For example, input with only email and expired_at gives 1
        // | 8 = 9, and created_at alone gives 16384 (1 << 14).
        int mask = 0;
        boolean reading = true;
        
        while (reading) {
            // Returns the next element index present in the input, or -1 when the structure is
            // exhausted, which ends the loop.
            int elementIndex = composite.decodeElementIndex(desc);
            switch(elementIndex) {
                case -1:
                {
                    reading = false;
                }
                break;
                case 0:
                {
                    // Email is read as a plain string, so childSerializers lists no nullable
                    // wrapper for it.
                    email = composite.decodeStringElement(desc, 0);
                    mask |= 1;
                }
                break;
                case 1:
                {
                    // Long elements come back boxed and are unwrapped through Number; the current
                    // local is passed in as the previous value.
                    transferEnable = ((Number)composite.decodeSerializableElement(desc, 1, LongSerializer.INSTANCE, transferEnable)).longValue();
                    mask |= 2;
                }
                break;
                case 2:
                {
                    // This read is nullable, so an explicit null stores null but still sets bit 2.
                    // Only the mask, not the value, tells a null apart from a missing device
                    // limit.
                    deviceLimit = composite.decodeNullableSerializableElement(desc, 2, IntSerializer.INSTANCE, deviceLimit);
                    mask |= 4;
                }
                break;
                case 3:
                {
                    expiredAt = composite.decodeNullableSerializableElement(desc, 3, LongSerializer.INSTANCE, expiredAt);
                    mask |= 8;
                }
                break;
                case 4:
                {
                    balance = ((Number)composite.decodeSerializableElement(desc, 4, LongSerializer.INSTANCE, balance)).longValue();
                    mask |= 16;
                }
                break;
                case 5:
                {
                    commissionBalance = ((Number)composite.decodeSerializableElement(desc, 5, LongSerializer.INSTANCE, commissionBalance)).longValue();
                    mask |= 32;
                }
                break;
                case 6:
                {
                    planId = composite.decodeNullableSerializableElement(desc, 6, IntSerializer.INSTANCE, planId);
                    mask |= 64;
                }
                break;
                case 7:
                {
                    discount = composite.decodeNullableSerializableElement(desc, 7, IntSerializer.INSTANCE, discount);
                    mask |= 128;
                }
                break;
                case 8:
                {
                    commissionRate = composite.decodeNullableSerializableElement(desc, 8, IntSerializer.INSTANCE, commissionRate);
                    mask |= 256;
                }
                break;
                case 9:
                {
                    telegramId = composite.decodeNullableSerializableElement(desc, 9, LongSerializer.INSTANCE, telegramId);
                    mask |= 512;
                }
                break;
                case 10:
                {
                    avatarUrl = composite.decodeNullableSerializableElement(desc, 10, StringSerializer.INSTANCE, avatarUrl);
                    mask |= 1024;
                }
                break;
                case 11:
                {
                    remindExpire = ((Number)composite.decodeSerializableElement(desc, 11, IntSerializer.INSTANCE, remindExpire)).intValue();
                    mask |= 2048;
                }
                break;
                case 12:
                {
                    remindTraffic = ((Number)composite.decodeSerializableElement(desc, 12, IntSerializer.INSTANCE, remindTraffic)).intValue();
                    mask |= 4096;
                }
                break;
                case 13:
                {
                    autoRenewal = composite.decodeNullableSerializableElement(desc, 13, IntSerializer.INSTANCE, autoRenewal);
                    mask |= 8192;
                }
                break;
                case 14:
                {
                    createdAt = ((Number)composite.decodeSerializableElement(desc, 14, LongSerializer.INSTANCE, createdAt)).longValue();
                    mask |= 16384;
                }
                break;
                default:
                {
                    // An index outside 0 to 14 means the decoder and descriptor disagree, so
                    // decoding aborts with an exception.
                    throw new UnknownFieldException(elementIndex);
                }
            }
        }
        composite.endStructure(desc);
        // Every local is passed to the UserInfo mask constructor, read or not, and the
        // mask bits mark which ones were actually read.
        return new UserInfo(mask, email, transferEnable, deviceLimit, expiredAt, balance, commissionBalance, planId, discount, commissionRate, telegramId, avatarUrl, remindExpire, remindTraffic, autoRenewal, createdAt);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value of any other type fails this cast, and a null value is rejected by the check on
        // the next line.
        UserInfo userInfo = (UserInfo)value;
        Intrinsics.checkNotNullParameter(userInfo, "value");
        // All fields are copied to locals before the structure opens; the write order below
        // follows indices 0 to 14.
        long createdAt = userInfo.createdAt;
        Integer autoRenewal = userInfo.autoRenewal;
        int remindTraffic = userInfo.remindTraffic;
        int remindExpire = userInfo.remindExpire;
        String avatarUrl = userInfo.avatarUrl;
        Long telegramId = userInfo.telegramId;
        Integer commissionRate = userInfo.commissionRate;
        Integer discount = userInfo.discount;
        Integer planId = userInfo.planId;
        long commissionBalance = userInfo.commissionBalance;
        long balance = userInfo.balance;
        Long expiredAt = userInfo.expiredAt;
        Integer deviceLimit = userInfo.deviceLimit;
        long transferEnable = userInfo.transferEnable;
        String email = userInfo.email;
        
        SerialDescriptor descriptor = UserInfoSerializer.descriptor;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        LongSerializer longSerializer = LongSerializer.INSTANCE;
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        
        // Email is omitted only when it equals the empty string and defaults are not being
        // encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(email, "")) {
            composite.encodeStringElement(descriptor, 0, email);
        }
        
        // Numeric elements are skipped at 0 and nullable ones at null. For example, balance 0 with
        // expiredAt 500 writes expired_at but not balance.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || transferEnable != 0) {
            composite.encodeSerializableElement(descriptor, 1, longSerializer, Long.valueOf(transferEnable));
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 2) || deviceLimit != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, intSerializer, deviceLimit);
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 3) || expiredAt != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, longSerializer, expiredAt);
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 4) || balance != 0) {
            composite.encodeSerializableElement(descriptor, 4, longSerializer, Long.valueOf(balance));
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 5) || commissionBalance != 0) {
            composite.encodeSerializableElement(descriptor, 5, longSerializer, Long.valueOf(commissionBalance));
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 6) || planId != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, intSerializer, planId);
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 7) || discount != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, intSerializer, discount);
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 8) || commissionRate != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, intSerializer, commissionRate);
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 9) || telegramId != null) {
            composite.encodeNullableSerializableElement(descriptor, 9, longSerializer, telegramId);
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 10) || avatarUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 10, stringSerializer, avatarUrl);
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 11) || remindExpire != 0) {
            composite.encodeSerializableElement(descriptor, 11, intSerializer, Integer.valueOf(remindExpire));
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 12) || remindTraffic != 0) {
            composite.encodeSerializableElement(descriptor, 12, intSerializer, Integer.valueOf(remindTraffic));
        }
        
        if (composite.shouldEncodeElementDefault(descriptor, 13) || autoRenewal != null) {
            composite.encodeNullableSerializableElement(descriptor, 13, intSerializer, autoRenewal);
        }
        
        // createdAt is written last, matching its index 14 in the descriptor.
        if (composite.shouldEncodeElementDefault(descriptor, 14) || createdAt != 0) {
            composite.encodeSerializableElement(descriptor, 14, longSerializer, Long.valueOf(createdAt));
        }
        
        // Closes the structure; no branch returns early, so every call reaches it.
        composite.endStructure(descriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        UserInfoSerializer serializer = new UserInfoSerializer();
        instance = serializer;
        // The element count of 15 must equal the number of addElement calls below, and indices
        // follow their order.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("net.norvidex.app.panel.UserInfo", serializer, 15);
        // Each true flag makes its element optional, so a partial user payload still decodes and
        // the absent fields keep clear mask bits.
        serialDescriptor.addElement("email", true);
        serialDescriptor.addElement("transfer_enable", true);
        serialDescriptor.addElement("device_limit", true);
        serialDescriptor.addElement("expired_at", true);
        serialDescriptor.addElement("balance", true);
        serialDescriptor.addElement("commission_balance", true);
        serialDescriptor.addElement("plan_id", true);
        serialDescriptor.addElement("discount", true);
        serialDescriptor.addElement("commission_rate", true);
        serialDescriptor.addElement("telegram_id", true);
        serialDescriptor.addElement("avatar_url", true);
        serialDescriptor.addElement("remind_expire", true);
        serialDescriptor.addElement("remind_traffic", true);
        serialDescriptor.addElement("auto_renewal", true);
        serialDescriptor.addElement("created_at", true);
        descriptor = serialDescriptor;
    }
}
