// Stand-in for kotlinx.serialization.json.JsonArray (minified Q2.e_2) in the Q2 JSON model: a
// read-only list of elements.
package Q2;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class e_2 extends n_2 implements List<n_2> {
    private final List<n_2> content;

    public e_2(List<? extends n_2> content) {
        this.content = Collections.unmodifiableList(content);
    }

    @Override
    public int size() {
        return content.size();
    }

    @Override
    public boolean isEmpty() {
        return content.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return content.contains(o);
    }

    @Override
    public Iterator<n_2> iterator() {
        return content.iterator();
    }

    @Override
    public Object[] toArray() {
        return content.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return content.toArray(a);
    }

    @Override
    public boolean add(n_2 element) {
        return content.add(element);
    }

    @Override
    public boolean remove(Object o) {
        return content.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return content.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<? extends n_2> c) {
        return content.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends n_2> c) {
        return content.addAll(index, c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return content.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return content.retainAll(c);
    }

    @Override
    public void clear() {
        content.clear();
    }

    @Override
    public n_2 get(int index) {
        return content.get(index);
    }

    @Override
    public n_2 set(int index, n_2 element) {
        return content.set(index, element);
    }

    @Override
    public void add(int index, n_2 element) {
        content.add(index, element);
    }

    @Override
    public n_2 remove(int index) {
        return content.remove(index);
    }

    @Override
    public int indexOf(Object o) {
        return content.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return content.lastIndexOf(o);
    }

    @Override
    public ListIterator<n_2> listIterator() {
        return content.listIterator();
    }

    @Override
    public ListIterator<n_2> listIterator(int index) {
        return content.listIterator(index);
    }

    @Override
    public List<n_2> subList(int fromIndex, int toIndex) {
        return content.subList(fromIndex, toIndex);
    }

    @Override
    public boolean equals(Object other) {
        return content.equals(other);
    }

    @Override
    public int hashCode() {
        return content.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < content.size(); i++) {
            if (i > 0) {
                out.append(',');
            }
            out.append(content.get(i));
        }
        return out.append(']').toString();
    }
}
