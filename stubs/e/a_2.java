// Stand-in for androidx.activity.result.ActivityResult (minified e.a_2): e is the result code.
package e;

import android.content.Intent;

public final class a_2 {
    public final int e;
    public final Intent f;

    public a_2(int resultCode, Intent data) {
        this.e = resultCode;
        this.f = data;
    }
}
