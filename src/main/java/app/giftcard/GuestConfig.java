/*
 * The panel's guest/comm/config reply (built by GuestConfigSerializer). The mask constructor keeps
 * an argument only when its bit is set, else null for the texts and the whitelist, 0 for the flags.
 */
package app.giftcard;

import kotlinx.serialization.json.JsonElement;

public final class GuestConfig {

    public final String tosUrl;
    public final int isEmailVerify;
    public final int isInviteForce;
    public final JsonElement emailWhitelistSuffix;
    public final int isRecaptcha;
    public final String appDescription;
    public final String appUrl;
    public final String logo;

    public GuestConfig(int mask, String tosUrl, int isEmailVerify, int isInviteForce, JsonElement emailWhitelistSuffix, int isRecaptcha, String appDescription, String appUrl, String logo) {
        this.tosUrl = (mask & 1) != 0 ? tosUrl : null;
        this.isEmailVerify = (mask & 2) != 0 ? isEmailVerify : 0;
        this.isInviteForce = (mask & 4) != 0 ? isInviteForce : 0;
        this.emailWhitelistSuffix = (mask & 8) != 0 ? emailWhitelistSuffix : null;
        this.isRecaptcha = (mask & 16) != 0 ? isRecaptcha : 0;
        this.appDescription = (mask & 32) != 0 ? appDescription : null;
        this.appUrl = (mask & 64) != 0 ? appUrl : null;
        this.logo = (mask & 128) != 0 ? logo : null;
    }
}
