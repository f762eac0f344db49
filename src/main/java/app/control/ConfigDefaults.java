package app.control;

import java.util.List;

public abstract class ConfigDefaults {

    public static final List fallbackServers = I1.E_2.G(new String[]{"", ""});
}
