package app.account

/** A panel notice as AccountManager.parseNotice reads it. */
data class Notice(val id: Int, val title: String, val body: String)
