/*
 * Control settings: settings.rules maps a match key (domain_suffix, ip_cidr, ...) to its values.
 */
package app.control;

import java.util.List;
import java.util.Map;

public final class ControlConfig {
    public final Settings settings;

    public ControlConfig(Settings settings) {
        this.settings = settings;
    }

    public static final class Settings {
        public final Map<String, List<String>> rules;

        public Settings(Map<String, List<String>> rules) {
            this.rules = rules;
        }
    }
}
