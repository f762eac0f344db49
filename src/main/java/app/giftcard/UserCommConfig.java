/*
 * Immutable commission and withdrawal settings with fixed defaults: zero flags, no discussion
 * link, an empty withdrawal list, and a preset currency code and symbol. The no-argument
 * constructor produces exactly those defaults. The mask constructor, called by
 * UserCommConfigSerializer after decoding, keeps an argument only when its bit is set and
 * otherwise falls back to the same defaults. The serializer's omit-when-default checks compare
 * against these same values.
 */
package app.giftcard;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.giftcard.WithdrawMethodsSerializerFactory;

public final class UserCommConfig {

    public static final UserCommConfigCompanion Companion;

    /**
     * Per-element serializer holders indexed like the descriptor; only index 2 is non-null, and it
     * serves the withdraw method list.
     */
    public static final Lazy[] serializers;

    public final int isTelegram;

    public final String telegramDiscussLink;

    public final List withdrawMethods;

    public final int withdrawClose;

    public final String currency;

    public final String currencySymbol;

    public UserCommConfig() {
        this.isTelegram = 0;
        this.telegramDiscussLink = null;
        this.withdrawMethods = EmptyList.INSTANCE;
        this.withdrawClose = 0;
        this.currency = "CNY";
        this.currencySymbol = "\u00a5";
    }

    /**
     * Bit i (value 1 << i) covers the i-th argument in descriptor order. Mask 0 yields the same
     * values as the no-argument constructor, and mask 3 keeps only isTelegram and the link.
     */
    public UserCommConfig(int mask, int isTelegram, String telegramDiscussLink, List withdrawMethods, int withdrawClose, String currency, String currencySymbol) {
        if ((mask & 1) == 0) {
            this.isTelegram = 0;
        } else {
            this.isTelegram = isTelegram;
        }
        
        if ((mask & 2) == 0) {
            this.telegramDiscussLink = null;
        } else {
            this.telegramDiscussLink = telegramDiscussLink;
        }
        
        if ((mask & 4) == 0) {
            this.withdrawMethods = EmptyList.INSTANCE;
        } else {
            this.withdrawMethods = withdrawMethods;
        }
        
        if ((mask & 8) == 0) {
            this.withdrawClose = 0;
        } else {
            this.withdrawClose = withdrawClose;
        }
        
        if ((mask & 16) == 0) {
            this.currency = "CNY";
        } else {
            this.currency = currency;
        }
        
        if ((mask & 32) == 0) {
            this.currencySymbol = "\u00a5";
        } else {
            this.currencySymbol = currencySymbol;
        }
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof UserCommConfig && this.isTelegram == ((UserCommConfig) other).isTelegram && Intrinsics.areEqual(this.telegramDiscussLink, ((UserCommConfig) other).telegramDiscussLink) && Intrinsics.areEqual(this.withdrawMethods, ((UserCommConfig) other).withdrawMethods) && this.withdrawClose == ((UserCommConfig) other).withdrawClose && Intrinsics.areEqual(this.currency, ((UserCommConfig) other).currency) && Intrinsics.areEqual(this.currencySymbol, ((UserCommConfig) other).currencySymbol));
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier hash over all six fields in declaration order, consistent with
        // equals; a null link contributes 0.
        int result = Integer.hashCode(this.isTelegram) * 31;
        String link = this.telegramDiscussLink;
        result = (result + (link == null ? 0 : link.hashCode())) * 31;
        result = (result + this.withdrawMethods.hashCode()) * 31;
        result = ((result + Integer.hashCode(this.withdrawClose)) * 31 + this.currency.hashCode()) * 31;
        return this.currencySymbol.hashCode() + result;
    }

    @Override
    public String toString() {
        return "UserCommConfig(isTelegram=" + this.isTelegram + ", telegramDiscussLink=" + this.telegramDiscussLink + ", withdrawMethods=" + this.withdrawMethods + ", withdrawClose=" + this.withdrawClose + ", currency=" + this.currency + ", currencySymbol=" + this.currencySymbol + ")";
    }

    static {
        Companion = new UserCommConfigCompanion();
        WithdrawMethodsSerializerFactory initializer = new WithdrawMethodsSerializerFactory(16);
        // PUBLICATION mode may let concurrent first calls each run the initializer, but every
        // reader ends up seeing one published serializer.
        serializers = new Lazy[]{null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, initializer), null, null, null};
    }
}
