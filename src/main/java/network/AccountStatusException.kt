package network

import app.panel.HttpStatusException

/** A refusal explained by the account itself (expired, traffic used up); message is the reason. */
class AccountStatusException(code: Int, message: String) : HttpStatusException(code, message)
