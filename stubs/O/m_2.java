// Stands in for the minified no-arg holder behind AccountManager.localState (a state map; NorvidexApp.logout clears it).
package O;

import java.util.HashMap;
import java.util.Map;

public final class m_2 {
    public final Map<Object, Object> map = new HashMap<>();
}
