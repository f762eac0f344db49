// Stand-in for the sing-box core's io.nekohasekai.libbox.ConnectionOwner: the uid and packages owning a connection.
package io.nekohasekai.libbox;

public class ConnectionOwner {
    public int userId;
    public String userName;
    public StringIterator androidPackageNames;

    public void setUserId(int value) {
        userId = value;
    }

    public void setUserName(String value) {
        userName = value;
    }

    public void setAndroidPackageNames(StringIterator value) {
        androidPackageNames = value;
    }
}
