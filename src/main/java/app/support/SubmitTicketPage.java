/*
 * Builds a page body from a ColumnScope, a Composer and an int of changed flags. When an order
 * reference exists, it emits a rounded card with an icon and the formatted order label in the
 * palette's hint color. In every case it then emits a full-width container whose content is
 * SubmitTicketForm, built from the captured states, navigator and palette. Composer calls must
 * stay paired: every startReplaceGroup is closed by an endReplaceGroup, and startReusableNode is
 * followed by either createNode or useNode.
 */
package app.support;

import components.Widgets;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.ui.Navigator;
import app.ui.UiController;

import net.norvidex.app.NorvidexApp;

import theme.SupportPalette;

import widgets.IconRenderer;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.util.SettingsUtils;

public final class SubmitTicketPage implements Function3<Object, Object, Object, Object> {
    public final MutableState subject;
    public final NorvidexApp app;
    public final Navigator navigator;
    public final String orderRef;
    public final UiController router;
    public final MutableState submitting;
    public final MutableState topic;
    public final MutableState message;
    public final CoroutineScope scope;
    public final MutableState submitError;
    public final SupportPalette palette;

    public SubmitTicketPage(String orderRef, SupportPalette palette, MutableState message, MutableState subject, CoroutineScope scope, NorvidexApp app, MutableState topic, UiController router, Navigator navigator, MutableState submitError, MutableState submitting) {
        this.orderRef = orderRef;
        this.palette = palette;
        this.message = message;
        this.subject = subject;
        this.scope = scope;
        this.app = app;
        this.topic = topic;
        this.router = router;
        this.navigator = navigator;
        this.submitError = submitError;
        this.submitting = submitting;
    }

    @Override
    public final Object invoke(Object pageScopeArg, Object composerArg, Object changedArg) {
        ColumnScope pageScope = (ColumnScope) pageScopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();

        Intrinsics.checkNotNullParameter(pageScope, "$this$Page");

        // (changed & 17) != 16 is false only when bit 4 is set and bit 0 is clear. When
        // shouldExecute declines, skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            Modifier.Companion base = Modifier.Companion;
            String orderRef = this.orderRef;
            if (orderRef != null) {
                // Each branch opens a group with its own key, so the layouts with and without the
                // card stay distinct; the shared endReplaceGroup() below closes whichever group
                // was opened.
                composer.startReplaceGroup(1809408561);
                Modifier padded = PaddingKt.padding(SizeKt.fillMaxWidth(base, 1.0f), 0.0f, 0.0f, 0.0f, 14);
                // cornerSize feeds both the rounded clip and the enclosing modifier call, so
                // changing it changes both.
                float cornerSize = 12;
                Modifier card = PaddingKt.padding(BackgroundKt.background(ClipKt.clip(padded, RoundedCornerShapeKt.RoundedCornerShape(cornerSize)), palette.cardBackground, RectangleShapeKt.getRectangleShape()), cornerSize);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy(8), Alignment.Companion.getStart(), composer, 6);
                int keyHash = composer.getCompoundKeyHash();
                CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, card);
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                // A new node is created only while inserting; on recomposition the existing node
                // is reused, and only its properties are updated below.
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                Updater.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is applied on insertion or when the remembered value differs, which
                // avoids rewriting an unchanged value on every recomposition.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                    composer.updateRememberedValue(keyHash);
                    composer.apply(keyHash, keyHashSetter);
                }
                Updater.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                IconRenderer.render("orders", palette.hintColor, 17, null, composer, 390, 8);
                Widgets.text(SettingsUtils.format("关联订单 %s", orderRef), TextUnitKt.getSp(11), palette.hintColor, null, null, 0, null, 0L, 0L, composer, 48, 504);
                // endNode() closes the node opened by startReusableNode before the shared group
                // end.
                composer.endNode();
            } else {
                composer.startReplaceGroup(1795935744);
            }
            composer.endReplaceGroup();
            // The container content receives every captured state and the navigator, but not
            // orderRef, so the card above is the only place the order reference is shown.
            Widgets.container(SizeKt.fillMaxWidth(base, 1.0f), 0.0f, 0L, null, ComposableLambdaKt.rememberComposableLambda(-2041642424, new SubmitTicketForm(palette, this.message, this.subject, this.scope, this.app, this.topic, this.router, this.navigator, this.submitError, this.submitting), composer), composer, 24582, 14);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
