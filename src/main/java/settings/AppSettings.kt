package settings

/** The stored preferences as SubscriptionRepository reads them: PrefsStore's ConfigNode. */
typealias AppSettings = app.account.ConfigNode
