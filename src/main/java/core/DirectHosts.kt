/*
 * Lower-case hosts the last built config sends direct (panel, subscription and mirror hosts).
 */
package core

object DirectHosts {
    @Volatile var hosts: Set<String> = emptySet()
}
