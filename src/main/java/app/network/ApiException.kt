package app.network

/** A panel error with its status code: the panel client's HttpStatusException (joins A43). */
typealias ApiException = app.panel.HttpStatusException
