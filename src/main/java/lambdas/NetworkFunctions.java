/*
 * NetworkResolver's small functions. Kind 6 writes a (interface name, ProbeResult) pair as
 * "name=RESULT" ("-" for an empty name); kind 7 writes a candidate for the cache key as its network
 * and interface name; kinds 8 and 9 are sort keys that put Wi-Fi/Ethernet and then validated
 * networks first (false sorts before true).
 */
package lambdas;

import app.control.NetworkInfo;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;

public final class NetworkFunctions implements Function1 {

    public final int kind;

    public NetworkFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 6:
                Pair pair = (Pair) value;
                String name = (String) pair.getFirst();
                return (name.length() == 0 ? "-" : name) + "=" + pair.getSecond();
            case 7:
                NetworkInfo info = (NetworkInfo) value;
                return info.network + "/" + info.interfaceName;
            case 8:
                return !((NetworkInfo) value).wifiOrEthernet;
            case 9:
                return !((NetworkInfo) value).validated;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
