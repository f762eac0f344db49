package app.network

/** The login is no longer valid: the panel client's LoginExpiredException (joins A43). */
typealias AuthException = app.panel.LoginExpiredException
