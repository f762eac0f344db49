package account

/** What requireUser gives SubscriptionRepository: the user's subscription with its URL and limits. */
typealias UserInfo = app.api.Subscription
