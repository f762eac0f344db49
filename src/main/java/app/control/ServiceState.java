/*
 * Four service lifecycle states: the transitional STARTING and STOPPING sit between the stable
 * STOPPED and STARTED.
 */
package app.control;

public enum ServiceState {
    STOPPED,
    STARTING,
    STARTED,
    STOPPING
}
