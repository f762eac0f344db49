// Stand-in for Compose's clipboard span EncodeHelper (minified s.a_2): writes into the Parcel b.
package s;

import android.os.Parcel;

public final class a_2 {
    public Parcel b = Parcel.obtain();

    public a_2(int version) {
    }

    public final void a(byte value) {
        b.writeByte(value);
    }

    public final void b(float value) {
        b.writeFloat(value);
    }

    public final void c(long value) {
        b.writeLong(value);
    }
}
