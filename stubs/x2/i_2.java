// Stand-in for the iterator of a kotlin.sequences sequence (minified x2.i_2).
package x2;

import java.util.Iterator;

public final class i_2 implements Iterator<Object> {
    private final Iterator<Object> source;

    public i_2(n2.g_2 sequence) {
        this.source = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}
