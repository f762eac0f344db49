package app.network

/** The login is no longer valid: the panel client's LoginExpiredException. */
typealias AuthException = app.panel.LoginExpiredException
