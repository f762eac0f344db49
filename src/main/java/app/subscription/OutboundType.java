/*
 * Where a rule sends its traffic, as OutboundResolver reads an outbound name: straight out, dropped,
 * or through the proxy.
 */
package app.subscription;

public enum OutboundType {
    DIRECT,
    BLOCK,
    PROXY
}
