// Stand-in for an app Function1 lambda group placed in package B2 (minified B2.v_2): 4 = group 1 of a match, 7 = the match text, 15 = flip auto-connect on open.
package B2;

import kotlin.text.MatchResult;
import kotlin.jvm.functions.Function1;

public final class v_2 implements Function1 {
    public final int kind;

    public v_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 15) {
            return new app.ui.UiEvent(0, null).invoke(value);
        }
        MatchResult match = (MatchResult) value;
        return kind == 4 ? match.getGroupValues().get(1) : match.getValue();
    }
}
