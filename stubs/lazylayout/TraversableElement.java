// Stand-in for a traversable lazy-layout node of Compose foundation under a readable name: element is what it carries.
package lazylayout;

public interface TraversableElement {
    Object getElement();
}
