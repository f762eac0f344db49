// The holder behind AccountManager.localState: a map that NorvidexApp.logout clears while holding the holder's lock.
package app.account;

import java.util.HashMap;
import java.util.Map;

public final class StateCache {
    public final Map<Object, Object> map = new HashMap<>();
}
