package i18n

/** The translator under the name SubscriptionRepository uses: app.text.Texts (localize). */
typealias Localizer = app.text.Texts
