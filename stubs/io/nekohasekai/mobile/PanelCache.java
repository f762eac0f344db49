// Stand-in for the mobile library's PanelCache callback: the core loads and saves the panel domain through it.
package io.nekohasekai.mobile;

public interface PanelCache {
    String load();

    void save(String domain);
}
