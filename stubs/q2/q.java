// Stand-in for kotlin.jvm.internal.Ref.BooleanRef (minified q2.q): e is the element.
package q2;

public final class q {
    public boolean e;
}
