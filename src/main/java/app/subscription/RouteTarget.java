/*
 * Where a routing-profile rule sends its matches; the route builder maps by ordinal (0 direct,
 * 1 proxy, 2 block), and the profile is written with the lower-case names.
 */
package app.subscription;

public enum RouteTarget {
    DIRECT,
    PROXY,
    BLOCK
}
