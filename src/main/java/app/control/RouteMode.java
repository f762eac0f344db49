package app.control;

public enum RouteMode {
    RULE("rule"),
    GLOBAL("global");

    public final String label;

    RouteMode(String label) {
        this.label = label;
    }

    // The translated name the tile and widget show.
    public String getDisplayName() {
        return app.i18n.Translator.translate(this == GLOBAL ? "全局" : "规则");
    }
}
