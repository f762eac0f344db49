package app.network

/** A panel error with its status code: the panel client's HttpStatusException. */
typealias ApiException = app.panel.HttpStatusException
