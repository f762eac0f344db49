/*
 * Outcome of a DNS reachability probe over one network: answered, refused by a permission error,
 * or failed otherwise.
 */
package app.control;

public enum ProbeResult {
    OK,
    DENIED,
    FAIL
}
