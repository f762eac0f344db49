/*
 * One notice card: its title, marked unread until opened, and the start of its body.
 */
package app.giftcard2;

import app.giftcard.ProxyNode;
import app.i18n.Translator;
import app.theme.ThemeColors;
import app.widgets.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class NoticeCardContent implements Function2<Object, Object, Object> {
    public final int kind;
    public final ProxyNode notice;
    public final ThemeColors colors;
    /**
     * Chooses the title form: a read notice shows its name alone, an unread one gets the
     * translated unread mark and " · " in front.
     */
    public final boolean read;

    public NoticeCardContent(int kind, ProxyNode notice, ThemeColors colors, boolean read) {
        this.kind = kind;
        this.notice = notice;
        this.colors = colors;
        this.read = read;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        String title = this.read ? this.notice.name : Translator.translate("未读") + " · " + this.notice.name;
        Components.text(title, 0L, 0L, null, null, 1, null, 0L, 0L, c, 0, 508);
        // The body is drawn in the palette's secondary text colour, under the title.
        Components.text(this.notice.body, 0L, this.colors.secondaryText, null, null, 2, null, 0L, 0L, c, 0, 508);
        return Unit.INSTANCE;
    }
}
