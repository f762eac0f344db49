// Stand-in for the sing-box core's io.nekohasekai.libbox.OverrideOptions: package lists that replace the config's.
package io.nekohasekai.libbox;

public class OverrideOptions {
    StringIterator includePackage;
    StringIterator excludePackage;

    public void setIncludePackage(StringIterator packages) {
        includePackage = packages;
    }

    public void setExcludePackage(StringIterator packages) {
        excludePackage = packages;
    }
}
