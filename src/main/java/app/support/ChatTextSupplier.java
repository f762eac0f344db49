/*
 * Yields a value derived from orderNumber, chosen by kind. Kind 0 gives a state holding a
 * formatted order line plus a newline, or an empty string when there is no order. Kind 1 gives a
 * state holding a translated category: a fixed one when an order exists, otherwise one chosen by
 * CollectionsKt.random from four options. Kind 2 returns whether DnsServerSelector.accepts the string,
 * and any throw counts as false.
 */
package app.support;

import control.DnsServerSelector;

import app.i18n.Translator;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.SnapshotStateKt;
import app.util.SettingsUtils;

public final class ChatTextSupplier implements Function0 {
    public final int kind;
    public final String orderNumber;

    public ChatTextSupplier(int kind, String orderNumber) {
        this.kind = kind;
        this.orderNumber = orderNumber;
    }

    /**
     * This constructor always selects kind 2, the DnsServerSelector check.
     */
    public ChatTextSupplier(CoroutineScope taskScope, String orderNumber) {
        this.kind = 2;
        this.orderNumber = orderNumber;
    }

    @Override
    public final Object invoke() {
        String orderNumber = this.orderNumber;
        switch (this.kind) {
            case 0:
                return SnapshotStateKt.mutableStateOf(orderNumber != null ? SettingsUtils.format("订单编号：%s", orderNumber).concat("\n") : "");
            case 1:
                return SnapshotStateKt.mutableStateOf(orderNumber != null ? Translator.translate("套餐与订单") : (String) CollectionsKt.random(CollectionsKt.listOf(new String[]{Translator.translate("连接问题"), Translator.translate("套餐与订单"), Translator.translate("账号问题"), Translator.translate("其他问题")}), Random.Default));
            default:
                Object result;
                try {
                    result = DnsServerSelector.accepts(orderNumber);
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                // result holds either the Boolean from accepts or a Result.Failure; the failure
                // case is returned as false.
                return (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
        }
    }
}
