/*
 * Immutable value holding the custom flag, the domain string and the panelFirst flag, whose
 * defaults are false, empty and false. SubscribeDomainSerializer feeds the mask constructor. The
 * no-argument constructor produces exactly the defaults that the serializers compare against when
 * deciding which fields to leave out.
 */
package app.config2;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeDomain {
    public static final SubscribeDomainCompanion Companion = new SubscribeDomainCompanion();
    public final boolean custom;
    public final String domain;
    public final boolean panelFirst;

    // Fields whose bit is not set in the mask get their default value
    public SubscribeDomain(String domain, int mask, boolean custom, boolean panelFirst) {
        // Example: mask 5 (bits 1 and 4) keeps custom and panelFirst from the arguments and sets
        // domain to the empty string.
        if ((mask & 1) == 0) {
            this.custom = false;
        } else {
            this.custom = custom;
        }
        this.domain = (mask & 2) == 0 ? "" : domain;
        if ((mask & 4) == 0) {
            this.panelFirst = false;
            return;
        }
        this.panelFirst = panelFirst;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality covers all three fields, the same fields hashCode uses, so an instance holding
        // only defaults equals new SubscribeDomain().
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscribeDomain)) {
            return false;
        }
        SubscribeDomain other = (SubscribeDomain) obj;
        if (this.custom != other.custom) {
            return false;
        }
        return Intrinsics.areEqual(this.domain, other.domain) && this.panelFirst == other.panelFirst;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.panelFirst) + (Boolean.hashCode(this.custom) * 31 + this.domain.hashCode()) * 31;
    }

    // The mirror's address, as the VPN service reads it.
    public final String getUrl() {
        return this.domain;
    }

    @Override
    public final String toString() {
        return "SubscribeDomain(custom=" + this.custom + ", domain=" + this.domain + ", panelFirst=" + this.panelFirst + ")";
    }

    public SubscribeDomain() {
        this.custom = false;
        this.domain = "";
        this.panelFirst = false;
    }
}
