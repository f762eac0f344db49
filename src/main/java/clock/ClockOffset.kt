/*
 * The server clock offset in milliseconds under the name the support chat reads.
 */
package clock

import app.network.ServerClock

val clockOffset get() = ServerClock.offset
