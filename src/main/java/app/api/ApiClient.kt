package app.api

/** The panel API client AccountManager calls: the one GiftCardSource. */
typealias ApiClient = app.giftcard.GiftCardSource
