/*
 * The signed-in user's profile as the panel's user/info gives it (built by UserInfoSerializer;
 * app.api.UserInfo is this class). The mask constructor keeps an argument only when its bit is
 * set, else the default: "" for email, 0 for the numbers, null for the optional ones.
 */
package app.giftcard;

public final class UserInfo {

    public final String email;
    public final long transferEnable;
    public final Integer deviceLimit;
    public final Long expiredAt;
    public final long balance;
    public final long commissionBalance;
    public final Integer planId;
    public final Integer discount;
    public final Integer commissionRate;
    public final Long telegramId;
    public final String avatarUrl;
    public final int remindExpire;
    public final int remindTraffic;
    public final Integer autoRenewal;
    public final long createdAt;

    /** The two reminder switches under the names the account menu uses. */
    public final int primaryFlag;
    public final int secondaryFlag;

    public UserInfo(int mask, String email, long transferEnable, Integer deviceLimit, Long expiredAt, long balance, long commissionBalance, Integer planId, Integer discount, Integer commissionRate, Long telegramId, String avatarUrl, int remindExpire, int remindTraffic, Integer autoRenewal, long createdAt) {
        this.email = (mask & 1) != 0 ? email : "";
        this.transferEnable = (mask & 2) != 0 ? transferEnable : 0L;
        this.deviceLimit = (mask & 4) != 0 ? deviceLimit : null;
        this.expiredAt = (mask & 8) != 0 ? expiredAt : null;
        this.balance = (mask & 16) != 0 ? balance : 0L;
        this.commissionBalance = (mask & 32) != 0 ? commissionBalance : 0L;
        this.planId = (mask & 64) != 0 ? planId : null;
        this.discount = (mask & 128) != 0 ? discount : null;
        this.commissionRate = (mask & 256) != 0 ? commissionRate : null;
        this.telegramId = (mask & 512) != 0 ? telegramId : null;
        this.avatarUrl = (mask & 1024) != 0 ? avatarUrl : null;
        this.remindExpire = (mask & 2048) != 0 ? remindExpire : 0;
        this.remindTraffic = (mask & 4096) != 0 ? remindTraffic : 0;
        this.autoRenewal = (mask & 8192) != 0 ? autoRenewal : null;
        this.createdAt = (mask & 16384) != 0 ? createdAt : 0L;
        this.primaryFlag = this.remindExpire;
        this.secondaryFlag = this.remindTraffic;
    }

    /** The user's identity under the name PasswordChanger reads. */
    public String getWidgetId() {
        return email;
    }
}
