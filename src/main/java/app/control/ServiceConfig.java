/*
 * Describes one service: its enabled flag, type, name, options and address mapping.
 */
package app.control;

import kotlinx.serialization.json.JsonObject;

public interface ServiceConfig {
    boolean isEnabled();
    String getType();
    String getName();
    JsonObject getOptions();
    String mapAddress(String address);
}
