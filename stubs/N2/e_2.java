// Stand-in for kotlinx.serialization.descriptors.SerialDescriptor (minified N2.e_2): it is the real interface.
package N2;

public interface e_2 extends kotlinx.serialization.descriptors.SerialDescriptor {
    /** kind */
    default Object c() {
        return getKind();
    }

    /** elementsCount */
    default int d() {
        return getElementsCount();
    }

    /** getElementName(index) */
    default String e(int index) {
        return getElementName(index);
    }

    /** getElementAnnotations(index) */
    default Iterable i(int index) {
        return getElementAnnotations(index);
    }

    /** getElementDescriptor(index), of which the app reads the serial name (b()) */
    default Named j(int index) {
        return getElementDescriptor(index)::getSerialName;
    }

    interface Named {
        String b();
    }
}
