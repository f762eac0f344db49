// Stand-in for androidx.compose.ui.platform.EncodeHelper (no Compose jar here): writes a SpanStyle's fields into
// the Parcel parcel.
package androidx.compose.ui.platform;

import android.os.Parcel;

public final class EncodeHelper {
    public Parcel parcel = Parcel.obtain();

    public final void encode(byte value) {
        parcel.writeByte(value);
    }

    public final void encode(float value) {
        parcel.writeFloat(value);
    }

    /** encode(TextUnit): the unit's long */
    public final void encode(long value) {
        parcel.writeLong(value);
    }
}
