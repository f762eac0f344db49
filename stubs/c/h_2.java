// Stand-in for androidx.activity.result.ActivityResultLauncher (minified c.h_2): A0 is launch.
package c;

import android.content.Intent;

public abstract class h_2 {
    public abstract void A0(Intent input);
}
