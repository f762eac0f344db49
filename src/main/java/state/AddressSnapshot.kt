/*
 * An immutable list of DNS server addresses, replaced whole so readers never see half a list.
 */
package state

data class AddressSnapshot(val addresses: List<String>)
