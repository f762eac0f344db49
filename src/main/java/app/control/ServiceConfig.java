/*
 * Describes one service: its enabled flag, type, name, options and address mapping.
 */
package app.control;

public interface ServiceConfig {
    boolean isEnabled();
    String getType();
    String getName();
    Q2.A_2 getOptions();
    String mapAddress(String address);
}
