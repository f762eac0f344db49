package app.api

/** Profile details held in AccountManager.profileFlow; nothing in the app reads fields of it yet. */
class ProfileInfo
