/*
 * One Function0 class holds three unrelated click actions, and the constructor that builds it sets
 * which one runs. The fields are typed Object and are cast back in invoke according to the
 * variant. Variant 0 starts an ItemRequestJob behind a busy flag. Variant 1 hands a rule choice to
 * ConfigSaver.applyRule. Variant 2 runs a QueryJob for the trimmed text in state, or clears the
 * result states when that text is blank. A field means something different in each variant, so a
 * constructor and its invoke case must be changed together.
 */
package app.giftcard2;

import android.content.Context;

import app.account.RuleEntry;
import app.giftcard.ConnectionEntry;
import app.model.RuleOption;
import app.outbound.ConfigSaver;
import app.tasks.QueryJob;
import app.ui.UiController;
import net.norvidex.app.NorvidexApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.MutableState;

public final class ActionHandler implements Function0 {
    /**
     * Selects the branch in invoke: 0 comes from the ItemEntry constructor, 1 from the RuleEntry
     * one and 2 from the ConnectionEntry one.
     */
    public final int variant;
    public final Object owner;
    /**
     * Holds the busy flag in variant 0, the state passed to applyRule in variant 1 and the query
     * text in variant 2.
     */
    public final MutableState state;
    public final Object primary;
    public final Object secondary;
    public final Context context;
    public final Object item;

    public ActionHandler(CoroutineScope scope, MutableState state, MutableState primary, MutableState secondary,
                         ConnectionEntry entry, NorvidexApp app) {
        this.variant = 2;
        this.owner = scope;
        this.state = state;
        this.primary = primary;
        this.secondary = secondary;
        this.context = app;
        this.item = entry;
    }

    public ActionHandler(MutableState state, RuleEntry rule, Context context, UiController ui, String text,
                         RuleOption option) {
        this.variant = 1;
        this.item = rule;
        this.owner = ui;
        this.primary = option;
        this.secondary = text;
        this.context = context;
        this.state = state;
    }

    public ActionHandler(ItemEntry entry, CoroutineScope scope, MutableState busy, NorvidexApp app, MutableState error,
                         MutableState message) {
        this.variant = 0;
        this.item = entry;
        this.owner = scope;
        this.state = busy;
        this.context = app;
        this.primary = error;
        this.secondary = message;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) owner;
                NorvidexApp app = (NorvidexApp) context;
                MutableState error = (MutableState) primary;
                MutableState message = (MutableState) secondary;
                final String value = ((ItemEntry) item).value;
                MutableState busy = this.state;
                // The busy check drops repeat taps while a request is pending. The flag is set to
                // true before the job is created. ItemRequestJob receives busy along with error
                // and message, and nothing in this class resets it to false.
                if (!((Boolean) busy.getValue()).booleanValue()) {
                    busy.setValue(Boolean.TRUE);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemRequestJob(error, message, busy, null, value, app));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RuleEntry rule = (RuleEntry) item;
                UiController ui = (UiController) owner;
                final RuleOption option = (RuleOption) primary;
                final String text = (String) secondary;
                ConfigSaver.applyRule(this.state, rule, context, ui, text, option);
                return Unit.INSTANCE;
            }
            default: {
                final CoroutineScope scope = (CoroutineScope) owner;
                MutableState error = (MutableState) primary;
                MutableState json = (MutableState) secondary;
                NorvidexApp app = (NorvidexApp) context;
                final ConnectionEntry request = (ConnectionEntry) item;
                // Trimming makes input of only spaces count as empty. For example, "  " becomes ""
                // and takes the clearing branch instead of starting a QueryJob.
                String key = StringsKt.trim((String) this.state.getValue()).toString();
                if (key.length() == 0) {
                    // Clearing both error and json drops any earlier result or error once the key
                    // is emptied.
                    error.setValue(null);
                    json.setValue(null);
                } else {
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueryJob(app, key, request, error, json, null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
