package app.api

/** The panel API client AccountManager calls: the one GiftCardSource (joins A37). */
typealias ApiClient = app.giftcard.GiftCardSource
