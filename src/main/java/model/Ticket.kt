/*
 * A support ticket as the panel sends it: the list carries id, subject, level, status
 * (0 open, 1 closed), reply_status and times; the detail adds its messages. A message is the
 * user's own when is_me is set, otherwise it comes from support.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Ticket(
    @JvmField val id: Int = 0,
    @JvmField val subject: String = "",
    val level: Int = 0,
    @JvmField val status: Int = 0,
    @SerialName("reply_status") val replyStatus: Int = 0,
    @SerialName("created_at") val createdAt: Long = 0,
    @SerialName("updated_at") val updatedAt: Long = 0,
    @SerialName("message") val messages: List<TicketMessage> = emptyList(),
) {
    /** The level, which orders the ticket list highest first (OrderComparator 3). */
    @Transient @JvmField val priority: Int = level
}

@Serializable
data class TicketMessage(
    val id: Int = 0,
    val message: String = "",
    @SerialName("is_me") val isMe: Boolean = false,
    @SerialName("created_at") val createdAt: Long = 0,
) {
    val fromSupport get() = !isMe
}
