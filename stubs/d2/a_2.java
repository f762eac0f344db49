// Stand-in for kotlin.collections.AbstractCollection (minified d2.a_2).
package d2;

public abstract class a_2<E> extends java.util.AbstractCollection<E> {
}
