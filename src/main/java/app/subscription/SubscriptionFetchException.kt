package app.subscription

/** Every subscription address failed; message sums up the reasons. */
class SubscriptionFetchException(message: String) : Exception(message)
