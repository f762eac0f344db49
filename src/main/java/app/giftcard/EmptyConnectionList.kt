/*
 * The empty server list that logout leaves in AccountManager.connections.
 */
package app.giftcard

import kotlinx.serialization.json.JsonObject

class EmptyConnectionList : List<JsonObject> by emptyList()
