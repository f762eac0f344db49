package account

/** The panel client as SubscriptionRepository asks it for the user (joins A37): the one GiftCardSource. */
typealias AccountRepository = app.giftcard.GiftCardSource
