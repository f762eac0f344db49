package app.api

/** Session details held in AccountManager.sessionFlow; nothing in the app reads fields of it yet. */
class SessionInfo
