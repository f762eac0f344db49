// Stand-in for the sing-box core's io.nekohasekai.libbox.ConnectionIterator.
package io.nekohasekai.libbox;

public interface ConnectionIterator {
    boolean hasNext();

    Connection next();
}
