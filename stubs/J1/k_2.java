// Stand-in for androidx.work.impl.StartStopToken (minified J1.k_2).
package J1;

public class k_2 {
}
