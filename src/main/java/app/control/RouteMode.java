package app.control;

public enum RouteMode {
    RULE("rule"),
    GLOBAL("global");

    public final String label;

    RouteMode(String label) {
        this.label = label;
    }
}
