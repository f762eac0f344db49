// Stand-in for kotlinx.serialization.UnknownFieldException (minified L2.e_2); the real one is final,
// so this extends its real superclass SerializationException.
package L2;

import kotlinx.serialization.SerializationException;

public class e_2 extends SerializationException {
    public e_2(String message) {
        super(message);
    }

    public e_2(int index) {
        this("An unknown field for index " + index);
    }
}
