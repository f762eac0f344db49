// Stand-in for okhttp3.Dns (minified o3.j_2): a is lookup, so a real OkHttpClient can use it.
package o3;

import java.net.InetAddress;
import java.util.List;

public interface j_2 extends okhttp3.Dns {
    List<InetAddress> a(String hostname);

    @Override
    default List<InetAddress> lookup(String hostname) {
        return a(hostname);
    }
}
