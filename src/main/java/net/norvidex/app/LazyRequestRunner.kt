/*
 * The request runner the panel sources receive through a lambda; NorvidexApp creates it on first
 * access.
 */
package net.norvidex.app

class LazyRequestRunner<T>
