// Stand-in for kotlinx.serialization.json.internal.AbstractJsonTreeEncoder, which is package-private in
// the jar: the tag stack of its TaggedEncoder base, and putElement. ConfigLambda kind 2 (the encoder's
// element consumer) is the only user.
package json.internal;

import java.util.ArrayList;
import kotlinx.serialization.json.JsonElement;

public abstract class AbstractJsonTreeEncoder {
    /** The tags of the elements being encoded, the current one last. */
    public final ArrayList<String> tagStack = new ArrayList<>();

    public abstract void putElement(String key, JsonElement element);
}
