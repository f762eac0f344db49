/*
 * English texts for Language.EN (ordinal 2): each Chinese source string that the code passes to
 * Translator.translate or one of its twins, mapped to its English UI text. Format strings keep
 * their %s/%d placeholders. Translator falls back to the source string for a missing key.
 */
package app.i18n;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ThirdLanguageTexts {

    public static final Map<String, String> texts;

    static {
        HashMap<String, String> m = new HashMap<>(290);
        m.put("登录已失效，请重新登录。可能在其他设备上修改了密码。", "Your login has expired. Please log in again. The password may have been changed on another device.");
        m.put("连接失败", "Connection failed");
        m.put("DNS 服务器不可用，重新选择", "DNS server unavailable, choosing another");
        m.put("无法写入规则文件", "Unable to write the rules file");
        m.put("没有 VPN 权限，请重新连接并允许", "No VPN permission. Please reconnect and allow it");
        m.put("礼品卡", "Gift card");
        m.put("数据格式不兼容：", "Incompatible data format: ");
        m.put("出口规则", "Outbound rules");
        m.put("每个节点仅绑定一条规则", "Each node is bound to one rule only");
        m.put("添加出口规则", "Add outbound rule");
        m.put("停用规则后仍保留节点绑定。更换出口时，可直接编辑原规则。链式代理只改变走代理的流量的出口，规则 / 全局分流照常生效。", "Disabling a rule keeps its node binding. To change the exit, edit the existing rule. Proxy chains only change the exit of proxied traffic; Rule / Global routing still applies as usual.");
        m.put("手机系统没有允许启动 VPN：请把本应用的电池设置改为「不受限制」、移出休眠应用，关掉其他 VPN 的「始终开启」，或重启手机后再试", "The system did not allow the VPN to start: set this app's battery usage to “Unrestricted”, remove it from sleeping apps, turn off “Always-on” for other VPNs, or restart the phone and try again");
        m.put("测速", "Speed test");
        m.put("节点或设置有更新", "Nodes or settings updated");
        m.put("内核请求", "Core request");
        m.put("直连", "Direct");
        m.put("自动选择：没有节点响应（%s），先保持当前节点", "Auto select: no node responded (%s), keeping the current node");
        m.put("自动选择：%s（%d ms，%s）", "Auto select: %s (%d ms, %s)");
        m.put("自动选择：节点恢复响应，继续用 %s", "Auto select: node responding again, keeping %s");
        m.put("未授予 VPN 权限", "VPN permission not granted");
        m.put("客服", "Support");
        m.put("在线客服暂时无法连接", "Live support is temporarily unavailable");
        m.put("手机时间不准：请在系统设置中打开「自动设置时间」后重新加载。", "Your phone's clock is off: turn on “Set time automatically” in system settings, then reload.");
        m.put("请检查网络，或连接加速后重试；也可以提交工单。", "Check your network, or connect the VPN and try again; you can also submit a ticket.");
        m.put("重新加载", "Reload");
        m.put("提交工单", "Submit a ticket");
        m.put("在线客服", "Live support");
        m.put("工单详情", "Ticket details");
        m.put("把问题说清楚，方便客服跟进", "Describe the issue clearly so support can follow up");
        m.put("我的工单", "My tickets");
        m.put("问题与进度，都在这里跟进", "Track your issues and their progress here");
        m.put("已关闭", "Closed");
        m.put("已回复", "Replied");
        m.put("待回复", "Awaiting reply");
        m.put("订单编号：%s", "Order number: %s");
        m.put("套餐与订单", "Plans & orders");
        m.put("连接问题", "Connection issue");
        m.put("账号问题", "Account issue");
        m.put("其他问题", "Other issue");
        m.put("关联订单 %s", "Linked order %s");
        m.put("邮件提醒与续费", "Email reminders & renewal");
        m.put("当前账号邮箱：", "Current account email: ");
        m.put("外观已更新", "Appearance updated");
        m.put("DoH 与系统 DNS 均无法解析", "Neither DoH nor system DNS could resolve the name");
        m.put("登录已过期，请重新登录", "Login expired. Please log in again");
        m.put("没有有效的订阅，请先购买套餐", "No active subscription. Please buy a plan first");
        m.put("当前没有可用节点", "No nodes available right now");
        m.put("%d 条公告 · %d 条未读", "%d notices · %d unread");
        m.put("%d 条公告 · 全部已读", "%d notices · all read");
        m.put("%d 个问题处理中", "%d issues in progress");
        m.put("需要详细跟进？提交一张工单。", "Need detailed follow-up? Submit a ticket.");
        m.put("已开启打开 App 时自动连接", "Auto-connect on app launch turned on");
        m.put("已关闭打开 App 时自动连接", "Auto-connect on app launch turned off");
        m.put("公告详情", "Notice details");
        m.put("全局", "Global");
        m.put("规则", "Rule");
        m.put("已复制，粘贴发给客服即可", "Copied. Just paste it to support");
        m.put("已绑定节点 · %d", "Bound nodes · %d");
        m.put("出口规则已删除", "Outbound rule deleted");
        m.put("自定义规则已删除", "Custom rule deleted");
        m.put("邀请链接暂不可用，请稍后重试", "Invite link unavailable. Please try again later");
        m.put("邀请链接已复制", "Invite link copied");
        m.put("请输入礼品卡兑换码", "Enter a gift card code");
        m.put("正在查询…", "Checking…");
        m.put("查询兑换码", "Check code");
        m.put("礼品卡可能增加余额、流量或有效期，也可能兑换指定套餐。兑换前会先显示卡片内容。", "A gift card may add balance, traffic or validity, or redeem a specific plan. The card's contents are shown before you redeem it.");
        m.put("兑换后权益立即生效，可能增加余额、流量或有效期，也可能替换当前套餐。兑换后不可撤销。", "Benefits take effect immediately after redeeming. They may add balance, traffic or validity, or replace your current plan. Redemption cannot be undone.");
        m.put("有效期至 ", "Valid until ");
        m.put("兑换后将替换你当前的「%s」套餐。", "Redeeming will replace your current “%s” plan.");
        m.put("当前账户不满足这张卡的使用条件。", "Your account doesn't meet this card's requirements.");
        m.put("换一张", "Use another card");
        m.put("正在兑换…", "Redeeming…");
        m.put("确认兑换", "Confirm redemption");
        m.put("兑换成功", "Redeemed");
        m.put("本次获得", "You received");
        m.put("礼品卡已兑换，账户信息已更新。", "Gift card redeemed. Your account has been updated.");
        m.put("完成", "Done");
        m.put("可获得", "You will get");
        m.put("指定套餐", "Specific plan");
        m.put("套餐", "Plan");
        m.put("%d 天", "%d days");
        m.put("余额", "Balance");
        m.put("流量", "Traffic");
        m.put("有效期", "Validity");
        m.put("设备数", "Devices");
        m.put("%d 台", "%d devices");
        m.put("流量重置", "Traffic reset");
        m.put("重置本期已用流量", "Resets the traffic used this period");
        m.put("以服务商的礼品卡规则为准", "Subject to the provider's gift card terms");
        m.put("一年", "one year");
        m.put("一个月", "one month");
        m.put("流量已重置", "Traffic has been reset");
        m.put("新的到期时间 ", "New expiry date ");
        m.put("免费提前重置", "Free early reset");
        m.put("付费重置", "Paid reset");
        m.put("已用 %d%%", "%d%% used");
        m.put("当前流量", "Current traffic");
        m.put("重置后", "After reset");
        m.put("当前到期", "Current expiry");
        m.put("长期有效", "No expiry");
        m.put("重置后到期", "Expiry after reset");
        m.put("费用", "Cost");
        m.put("以订单金额为准", "As shown on the order");
        m.put("长期有效套餐需付费重置：支付后已用流量清零，有效期不变。", "Plans with no expiry need a paid reset: used traffic is cleared after payment and the validity stays the same.");
        m.put("需付费重置：支付后已用流量清零，到期日不变。", "A paid reset is required: used traffic is cleared after payment and the expiry date stays the same.");
        m.put("剩余有效期不足%s，需付费重置：支付后已用流量清零，到期日顺延至明年的今天。", "Less than %s of validity left, so a paid reset is required: used traffic is cleared after payment and the expiry date moves to this day next year.");
        m.put("剩余有效期不足%s，需付费重置：支付后已用流量清零，到期日顺延至下个月的今天。", "Less than %s of validity left, so a paid reset is required: used traffic is cleared after payment and the expiry date moves to this day next month.");
        m.put("剩余有效期超过%s，可免费提前重置：已用流量清零，并消耗%s有效期，到期日按今天对齐。", "More than %s of validity left, so you can reset early for free: used traffic is cleared, %s of validity is used up and the expiry date is aligned to today.");
        m.put("已用流量达到 80% 后才能重置。", "You can reset once 80% of your traffic is used.");
        m.put("支付方式", "Payment method");
        m.put("正在处理…", "Processing…");
        m.put("确认免费重置", "Confirm free reset");
        m.put("余额支付 ", "Pay with balance ");
        m.put("去支付", "Go to payment");
        m.put("重置流量", "Reset traffic");
        m.put("卸载旧版客户端", "Uninstall the old client");
        m.put("套餐、流量与节点已刷新", "Plan, traffic and nodes refreshed");
        m.put("刷新失败，请检查网络后重试", "Refresh failed. Check your network and try again");
        m.put("发现新版本 %s", "New version %s available");
        m.put("当前已是最新版本 %s", "You're on the latest version %s");
        m.put("我的订单", "My orders");
        m.put("%d 笔待支付", "%d awaiting payment");
        m.put("订单与支付", "Orders & payments");
        m.put("账户余额", "Account balance");
        m.put("邀请奖励", "Invite rewards");
        m.put("分享赚奖励", "Share to earn rewards");
        m.put("%d 条处理中", "%d in progress");
        m.put("问题跟进", "Issue follow-up");
        m.put("后台运行保护", "Background run protection");
        m.put("始终开启 VPN", "Always-on VPN");
        m.put("重置失败，请稍后重试。", "Reset failed. Please try again later.");
        m.put("请先输入兑换码。", "Please enter a redemption code first.");
        m.put("请至少选择一个应用，或改为所有应用。", "Select at least one app, or switch to all apps.");
        m.put("分应用代理设置已保存", "Per-app proxy settings saved");
        m.put("高级设置", "Advanced settings");
        m.put("分应用代理、路由规则与链式代理", "Per-app proxy, routing rules and proxy chains");
        m.put("修改密码", "Change password");
        m.put("定期更新密码，保护账户安全", "Update your password regularly to keep your account safe");
        m.put("路由规则", "Routing rules");
        m.put("默认规则与自定义分流", "Default rules and custom routing");
        m.put("连接活动", "Connection activity");
        m.put("查看当前连接", "View current connections");
        m.put("邀请与奖励", "Invites & rewards");
        m.put("查看邀请与奖励明细", "View invite and reward details");
        m.put("密码已更新", "Password updated");
        texts = Collections.unmodifiableMap(m);
    }

    private ThirdLanguageTexts() {
    }
}
