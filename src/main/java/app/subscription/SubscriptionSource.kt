package app.subscription

/** A subscription endpoint as ParallelFetchTask looks it up: its URLs, its host names and their aliases. */
data class SubscriptionSource(val urls: List<String>, val hosts: List<String>, val aliases: List<String>)
