package network

/** A failed request with its HTTP status (0 when none): the panel client's HttpStatusException. */
typealias ApiException = app.panel.HttpStatusException
