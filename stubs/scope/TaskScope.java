// Stand-in for kotlinx.coroutines.CoroutineScope under a readable name: the twin of B2.B_2.
package scope;

public interface TaskScope extends kotlinx.coroutines.CoroutineScope {
}
