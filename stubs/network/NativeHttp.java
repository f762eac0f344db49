// Stand-in for the app's native (JNI) HTTP library, network.NativeHttp: the library is not on this
// host, so init fails and SubscriptionRepository takes its own OkHttp path.
package network;

import android.content.Context;

public final class NativeHttp {
    /** A download's status, body and subscription-userinfo header. */
    public static final class Result {
        public final int status;
        public final String body;
        public final String userInfo;

        public Result(int status, String body, String userInfo) {
            this.status = status;
            this.body = body;
            this.userInfo = userInfo;
        }
    }

    public static void init(Context context) {
        throw new UnsupportedOperationException("native HTTP library not on this host");
    }

    public static Result fetch(String tag, String url) {
        throw new UnsupportedOperationException("native HTTP library not on this host");
    }
}
