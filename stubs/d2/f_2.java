// Stand-in for kotlin.collections.AbstractMap (minified d2.f_2).
package d2;

public abstract class f_2<K, V> extends java.util.AbstractMap<K, V> {
}
