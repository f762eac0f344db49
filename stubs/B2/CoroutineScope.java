// Stand-in for kotlinx.coroutines.CoroutineScope under the readable name B2.CoroutineScope (B2.B_2 is one of these).
package B2;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
