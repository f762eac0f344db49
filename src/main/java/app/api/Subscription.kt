package app.api

/** The user's subscription: the class the home card and the chat read as ChatWidgetConfig. */
typealias Subscription = app.giftcard.ChatWidgetConfig
