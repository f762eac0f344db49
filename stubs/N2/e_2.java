// Stand-in for kotlinx.serialization.descriptors.SerialDescriptor (minified N2.e_2): it is the real interface.
package N2;

public interface e_2 extends kotlinx.serialization.descriptors.SerialDescriptor {
}
