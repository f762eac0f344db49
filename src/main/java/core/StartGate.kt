/*
 * A start of the VPN waits while whoever holds this mutex (e.g. a profile update) finishes.
 */
package core

import kotlinx.coroutines.sync.Mutex

object StartGate {
    val mutex = Mutex()
}
