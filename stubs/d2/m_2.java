// Stand-in for kotlin.collections.CollectionsKt (minified d2.m_2): the members the app calls.
package d2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class m_2 {
    private m_2() {
    }

    /**
     * joinToString$default: mask bits 2, 4, 8, 16, 32 take the default prefix, postfix, limit,
     * truncated and transform; limit and truncated are always the defaults here.
     */
    public static String A0(Iterable source, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(source, separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** contains(element) */
    public static boolean s0(Iterable source, Object element) {
        return kotlin.collections.CollectionsKt.contains(source, element);
    }

    /** sortedWith(comparator): a new sorted list, the source unchanged */
    public static List H0(Iterable source, Comparator comparator) {
        ArrayList list = new ArrayList();
        for (Object element : source) {
            list.add(element);
        }
        list.sort(comparator);
        return list;
    }

    /** plus(element): a new ArrayList with the element appended */
    public static ArrayList F0(java.util.Collection source, Object element) {
        ArrayList list = new ArrayList(source.size() + 1);
        list.addAll(source);
        list.add(element);
        return list;
    }

    /** toList() */
    public static List L0(Iterable source) {
        return kotlin.collections.CollectionsKt.toList(source);
    }

    /** plus(elements): a new ArrayList with the elements appended */
    public static ArrayList E0(java.util.Collection source, Iterable elements) {
        ArrayList list = new ArrayList(source);
        for (Object element : elements) {
            list.add(element);
        }
        return list;
    }

    /** distinct() */
    public static List t0(Iterable source) {
        return kotlin.collections.CollectionsKt.distinct(source);
    }

    /** drop(n), with the count first */
    public static List u0(int count, Iterable source) {
        return kotlin.collections.CollectionsKt.drop(source, count);
    }

    /** first() */
    public static Object v0(List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    /** firstOrNull() */
    public static Object w0(List list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    /** chunked(size) */
    public static ArrayList r0(int size, Iterable source) {
        return new ArrayList(kotlin.collections.CollectionsKt.chunked(source, size));
    }

    /** last(list) */
    public static Object B0(List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }
}
