/*
 * Takes events from the screens' actions: send(event). The Navigator is one (an event is a route).
 */
package app.ui;

public interface EventBus {
    void send(Object event);
}
