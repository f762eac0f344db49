// Stand-in for androidx.activity.OnBackPressedDispatcher (minified b.A_2).
package b;

public class A_2 {
}
