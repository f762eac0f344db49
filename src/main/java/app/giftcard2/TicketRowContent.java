/*
 * One ticket card: its subject and its status label (tone is the label's colour tone).
 */
package app.giftcard2;

import model.Ticket;
import app.theme.ThemeColors;
import app.widgets.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Composable body of one ticket card. It draws the ticket's subject with the widget's default
 * colours, then the status label beneath it. The label is the only text given a colour of its own.
 */
public final class TicketRowContent implements Function2<Object, Object, Object> {
    public final Ticket ticket;
    public final ThemeColors colors;
    public final String label;
    public final Object tone;
    public final int kind;

    public TicketRowContent(Ticket ticket, ThemeColors colors, String label, Object tone, int kind) {
        this.ticket = ticket;
        this.colors = colors;
        this.label = label;
        this.tone = tone;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Reads ticket.subject directly, so a null ticket throws here before anything is drawn.
        Components.text(this.ticket.subject, 0L, 0L, null, null, 1, null, 0L, 0L, c, 0, 508);
        // colors.secondaryText is what sets the label apart from the subject line above it.
        Components.text(this.label, 0L, this.colors.secondaryText, null, null, 0, null, 0L, 0L, c, 0, 510);
        return Unit.INSTANCE;
    }
}
