/*
 * Orders waiting for payment in this run: the payment method chosen for each trade number, which
 * the payment screen preselects.
 */
package app.payment

object TradeCache {
    val pendingMethods: MutableMap<String, Int> = java.util.concurrent.ConcurrentHashMap()
    val pendingTrades: MutableCollection<String> = java.util.concurrent.ConcurrentLinkedQueue()
}
