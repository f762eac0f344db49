package account

/** The panel client as SubscriptionRepository asks it for the user: the one GiftCardSource. */
typealias AccountRepository = app.giftcard.GiftCardSource
