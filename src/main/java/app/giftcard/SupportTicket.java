/*
 * A support ticket in the ticket list: id, subject and status (0 open, 1 closed). Its priority is
 * the ticket level, which orders the list highest first (OrderComparator 3).
 */
package app.giftcard;

public class SupportTicket extends RankedEntry {
    public final int id;
    public final String subject;
    public final int status;

    public SupportTicket(int id, String subject, int level, int status) {
        super(level);
        this.id = id;
        this.subject = subject;
        this.status = status;
    }
}
