// Stand-in for okhttp3.internal.connection.RealCall (minified s3.i_2): runs the call on the real client.
package s3;

import java.io.IOException;

public final class i_2 {
    private final okhttp3.Call call;

    public i_2(o3.s_2 client, I3.h_2 request) {
        this.call = client.newCall(request.real);
    }

    /** execute() */
    public o3.v_2 e() throws IOException {
        return new o3.v_2(call.execute());
    }
}
