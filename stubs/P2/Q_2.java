// Stand-in for kotlinx.serialization.internal.PluginGeneratedSerialDescriptor (minified P2.Q_2): it
// is the real class.
package P2;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public class Q_2 extends PluginGeneratedSerialDescriptor implements N2.e_2 {
    public Q_2(String serialName, w_2 serializer, int elementsCount) {
        super(serialName, serializer, elementsCount);
    }

    /** addElement(name, isOptional) */
    public final void l(String name, boolean isOptional) {
        addElement(name, isOptional);
    }
}
