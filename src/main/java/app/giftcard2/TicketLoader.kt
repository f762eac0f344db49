/*
 * A suspending loader returns one ticket by id through the panel, and the variant picks which
 * route it uses.
 */
package app.giftcard2

import model.Ticket as TicketDetail
import net.norvidex.app.NorvidexApp

internal class TicketLoader(
    private val app: NorvidexApp,
    private val ticketId: Int,
    private val variant: Int,
) : suspend () -> Any? {

    /**
     * Variant 0 uses getTicket; any other value, such as 1, sends the id as a string parameter and
     * decodes the reply with the detail serializer.
     */
    override suspend fun invoke(): Any? = when (variant) {
        0 -> app.panel.getTicket(ticketId)
        else -> app.panel.request(
            "user/ticket/fetch",
            TicketDetail.serializer(),
            arrayOf("id" to ticketId.toString()),
            true,
        )
    }
}
