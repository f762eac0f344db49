// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (minified q2.u_2): e is the element.
package q2;

public final class u_2 {
    public Object e;
}
