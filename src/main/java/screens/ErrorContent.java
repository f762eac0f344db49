/*
 * The placeholder page body while a ticket loads (kind 3): the load error when there is one, else
 * a loading line.
 */
package screens;

import app.i18n.Translator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

public final class ErrorContent implements Function2<Object, Object, Object> {
    public final MutableState error;
    public final int kind;

    public ErrorContent(MutableState error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        String message = (String) this.error.getValue();
        ((Composer) composer).add("text", message != null ? message : Translator.translate("加载中…"), null);
        return Unit.INSTANCE;
    }
}
