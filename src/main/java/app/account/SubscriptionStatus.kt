package app.account

/** What AccountManager.subscriptionStatus finds. */
enum class SubscriptionStatus { UNKNOWN, NONE, EXPIRED, EXHAUSTED, ACTIVE }
