/*
 * Restart blocks of three GiftCardScreen composables, each holding its call's arguments: variant 2
 * replays RedeemContent, 0 BenefitSection and 1 BenefitList.
 */
package app.giftcard2;

import app.ui.UiController;
import model.GiftBenefits;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Compose calls invoke(composer, changed) when it restarts one of these composables, and the block
 * calls the composable again with the arguments it stored; fields a variant does not use stay null
 * or zero.
 */
public final class GiftCardRestart implements Function2<Object, Object, Object> {
    public final int variant;
    public final int changed;
    public final int defaults;
    public final ColumnScope columnScope;
    public final UiController ui;
    public final String title;
    public final ComposableLambdaImpl content;
    public final GiftBenefits gift;

    /**
     * Takes changed before variant. It keeps only the column scope and ui, since RedeemContent
     * takes nothing else.
     */
    public GiftCardRestart(int changed, int variant, ColumnScope columnScope, UiController ui) {
        this(variant, changed, 0, columnScope, ui, null, null, null);
    }

    public GiftCardRestart(String title, ComposableLambdaImpl content, int changed, int defaults, int variant) {
        this(variant, changed, defaults, null, null, title, content, null);
    }

    /**
     * Fixes the variant at 1 and stores the plan name in title, so invoke can pass it on as
     * BenefitList's second argument.
     */
    public GiftCardRestart(GiftBenefits gift, String planName, int changed) {
        this(1, changed, 0, null, null, planName, null, gift);
    }

    private GiftCardRestart(int variant, int changed, int defaults, ColumnScope columnScope, UiController ui, String title,
            ComposableLambdaImpl content, GiftBenefits gift) {
        this.variant = variant;
        this.changed = changed;
        this.defaults = defaults;
        this.columnScope = columnScope;
        this.ui = ui;
        this.title = title;
        this.content = content;
        this.gift = gift;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // The stored flags are used, not the changed argument. Setting the low bit marks the call
        // as forced, and updateChangedFlags turns the flags into the form the restarted call
        // expects.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        if (this.variant == 2) {
            GiftCardScreen.RedeemContent(this.columnScope, this.ui, c, flags);
        } else if (this.variant == 0) {
            // defaults is passed unchanged, so BenefitSection fills in the same defaulted
            // parameters as in the first call.
            GiftCardScreen.BenefitSection(this.title, this.content, c, flags, this.defaults);
        } else {
            // title holds the plan name here
            GiftCardScreen.BenefitList(this.gift, this.title, c, flags);
        }
        return Unit.INSTANCE;
    }
}
