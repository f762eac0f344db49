// Stand-in for the sing-box core's io.nekohasekai.libbox.StringIterator.
package io.nekohasekai.libbox;

public interface StringIterator {
    int len();

    boolean hasNext();

    String next();
}
