/*
 * A suspending panel call by id, the variant picking which: variant 0 saves the traffic-reset
 * order for the plan with this id (PaymentSubmitter), any other returns the ticket with this id.
 */
package app.giftcard2

import model.Ticket as TicketDetail
import net.norvidex.app.NorvidexApp

internal class TicketLoader(
    private val app: NorvidexApp,
    private val id: Int,
    private val variant: Int,
) : suspend () -> Any? {

    /**
     * Variant 0 uses saveResetOrder; any other value, such as 1, sends the id as a string
     * parameter and decodes the reply with the detail serializer.
     */
    override suspend fun invoke(): Any? = when (variant) {
        0 -> app.panel.saveResetOrder(id)
        else -> app.panel.request(
            "user/ticket/fetch",
            TicketDetail.serializer(),
            arrayOf("id" to id.toString()),
            true,
        )
    }
}
