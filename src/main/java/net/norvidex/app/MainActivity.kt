/*
 * The launcher activity; placeholder until the UI host is written.
 */
package net.norvidex.app

class MainActivity : android.app.Activity()
