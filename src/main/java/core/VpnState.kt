/*
 * The service's name for the VPN state: the one state enum of app.control.
 */
package core

typealias VpnState = app.control.ServiceState
