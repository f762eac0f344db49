/*
 * Builds a page body from a PageScope, a NodeComposer and an int of changed flags. When an order
 * reference exists, it emits a rounded card with an icon and the formatted order label in the
 * palette's hint color. In every case it then emits a full-width container whose content is
 * SubmitTicketForm, built from the captured states, navigator and palette. Composer calls must
 * stay paired: every startGroup is closed by an end, and startNode is followed by either
 * createNode or reuseNode.
 */
package app.support;

import arrange.ColumnPolicies;
import arrange.ColumnPolicy;
import arrange.PageScope;
import arrange.Spacing;

import common.SettingsUtils;

import components.Widgets;

import composition.Coroutines;
import composition.LocalValues;
import composition.NodeComposer;
import composition.ValueState;

import graphics.Shapes;

import helpers.SharedOutlines;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import lambdas.ComposableLambdas;

import modifier.Alignments;
import modifier.EmptyModifier;
import modifier.Modifiers;
import modifier.UiModifier;

import app.ui.Navigator;
import app.ui.UiController;

import net.norvidex.app.NorvidexApp;

import node.NodeFactory;
import node.NodeSetter;
import node.NodeSetters;

import shape.Corners;

import theme.SupportPalette;

import uiutil.TextUnits;

import widgets.IconRenderer;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class SubmitTicketPage implements Function3<Object, Object, Object, Object> {
    public final ValueState subject;
    public final NorvidexApp app;
    public final Navigator navigator;
    public final String orderRef;
    public final UiController router;
    public final ValueState submitting;
    public final ValueState topic;
    public final ValueState message;
    public final CoroutineScope scope;
    public final ValueState submitError;
    public final SupportPalette palette;

    public SubmitTicketPage(String orderRef, SupportPalette palette, ValueState message, ValueState subject, CoroutineScope scope, NorvidexApp app, ValueState topic, UiController router, Navigator navigator, ValueState submitError, ValueState submitting) {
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
        PageScope pageScope = (PageScope) pageScopeArg;
        NodeComposer composer = (NodeComposer) composerArg;
        int changed = ((Integer) changedArg).intValue();

        Intrinsics.checkNotNullParameter(pageScope, "$this$Page");

        // (changed & 17) != 16 is false only when bit 4 is set and bit 0 is clear. When
        // shouldCompose declines, skipToEnd keeps the previous output.
        if (composer.shouldCompose(changed & 1, (changed & 17) != 16)) {
            EmptyModifier base = EmptyModifier.INSTANCE;
            String orderRef = this.orderRef;
            if (orderRef != null) {
                // Each branch opens a group with its own key, so the layouts with and without the
                // card stay distinct; the shared end(false) below closes whichever group was
                // opened.
                composer.startGroup(1809408561);
                UiModifier padded = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.c(base, 1.0f), 0.0f, 0.0f, 0.0f, 14, 7);
                // cornerSize feeds both the rounded clip and the enclosing modifier call, so
                // changing it changes both.
                float cornerSize = 12;
                UiModifier card = androidx.compose.foundation.layout.b_2.c(androidx.compose.foundation.a_2.b(SettingsUtils.clip(padded, Corners.rounded(cornerSize)), palette.cardBackground, Shapes.RECTANGLE), cornerSize);
                ColumnPolicy columnPolicy = ColumnPolicies.column(Spacing.spaced(8), Alignments.start, composer, 6);
                int keyHash = composer.keyHash;
                LocalValues locals = composer.currentLocals();
                UiModifier materialized = Modifiers.materialize(composer, card);
                NodeFactory factory = NodeSetters.factory;
                composer.startNode();
                // A new node is created only while inserting; on recomposition the existing node
                // is reused, and only its properties are updated below.
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.reuseNode();
                }
                Coroutines.updateNode(composer, columnPolicy, NodeSetters.setMeasurePolicy);
                Coroutines.updateNode(composer, locals, NodeSetters.setLocals);
                NodeSetter keyHashSetter = NodeSetters.setKeyHash;
                // The key hash is applied on insertion or when the remembered value differs, which
                // avoids rewriting an unchanged value on every recomposition.
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                    SharedOutlines.applyKeyHash(keyHash, composer, keyHash, keyHashSetter);
                }
                Coroutines.updateNode(composer, materialized, NodeSetters.setModifier);
                IconRenderer.render("orders", palette.hintColor, 17, null, composer, 390, 8);
                Widgets.text(SettingsUtils.format("关联订单 %s", orderRef), TextUnits.sp(11), palette.hintColor, null, null, 0, null, 0L, 0L, composer, 48, 504);
                // end(true) closes the node opened by startNode before the shared group end.
                composer.end(true);
            } else {
                composer.startGroup(1795935744);
            }
            composer.end(false);
            // The container content receives every captured state and the navigator, but not
            // orderRef, so the card above is the only place the order reference is shown.
            Widgets.container(androidx.compose.foundation.layout.c_2.c(base, 1.0f), 0.0f, 0L, null, ComposableLambdas.remember(-2041642424, new SubmitTicketForm(palette, this.message, this.subject, this.scope, this.app, this.topic, this.router, this.navigator, this.submitError, this.submitting), composer), composer, 24582, 14);
        } else {
            composer.skipToEnd();
        }
        return Unit.INSTANCE;
    }
}
