package app.api

/** The user's subscription (app.giftcard.Subscription) under the api package's name. */
typealias Subscription = app.giftcard.Subscription
