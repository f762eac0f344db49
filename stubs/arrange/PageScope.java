// Stand-in for ColumnScope under the readable name arrange.PageScope.
package arrange;

public interface PageScope {
}
