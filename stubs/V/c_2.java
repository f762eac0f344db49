// Stand-in for androidx.compose.ui.Alignment.Companion (minified V.c_2): alignments are kept names.
package V;

public final class c_2 implements f_2, g_2 {
    public static final c_2 e = new c_2("topStart");
    public static final c_2 i = new c_2("center");
    public static final g_2 n = new c_2("top");
    public static final g_2 o = new c_2("centerVertically");
    public static final f_2 q = new c_2("start");
    public static final f_2 r = new c_2("centerHorizontally");
    public static final f_2 s = new c_2("end");

    private final String name;

    private c_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
