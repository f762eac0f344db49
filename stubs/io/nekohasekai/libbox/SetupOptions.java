// Stand-in for the sing-box core's setup options (io.nekohasekai.libbox): the fields the app sets.
package io.nekohasekai.libbox;

public class SetupOptions {
    public String basePath;
    public String workingPath;
    public String tempPath;
    public boolean fixAndroidStack;
    public int commandServerListenPort;
    public String commandServerSecret;
    public int logMaxLines;
    public boolean debug;
    public boolean oomKillerEnabled;
    public String crashReportSource;
    public String appVersion;
    public String appMarketingVersion;
}
