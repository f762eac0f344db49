package app.subscription

/** An encrypted subscription that could not be decrypted; message is shown to the user. */
class DecryptionException(message: String) : Exception(message)
