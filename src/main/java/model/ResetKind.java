/*
 * How a traffic reset treats the expiry date. The order is part of the contract: the reset page
 * picks its explanation by ordinal (0 free, 1 extends, 2 same expiry, 3 never expires).
 */
package model;

public enum ResetKind {
    /** Free early reset: consumes one period of the remaining validity. */
    FREE,
    /** Paid reset that moves the expiry one period on. */
    EXTENDS,
    /** Paid reset that keeps the expiry. */
    SAME_EXPIRY,
    /** Paid reset of a plan without expiry. */
    NEVER_EXPIRES
}
