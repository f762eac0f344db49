// Stand-in for androidx.compose.ui.platform.ClipboardManager (minified v0.h0_2).
package v0;

public interface h0_2 {
}
