// Stand-in for R8's merged class R1.f_2 (Compose TextUnit helpers, app functions).
package R1;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.Composer;

public class f_2 {
    /** An app composable R8 merged here (ToolbarAction variant 1): a title over its text. */
    public static void b(String text, String title, Composer composer, int changed) {
        composer.add("title", title, null);
        composer.add("text", text, null);
    }

    /** An app composable R8 merged here (ToolbarAction's other variants): a line of title and text. */
    public static void k(String text, String title, Composer composer, int changed) {
        composer.add("text", title + " " + text, null);
    }

    /**
     * An app function R8 put here (ActionDispatcher kind 18). Its body is not in the first commit,
     * and nothing builds kind 18, so it only reports that.
     */
    public static void V(app.ui.UiController ui, CoroutineScope scope, String value) {
        throw new UnsupportedOperationException("ActionDispatcher kind 18 is not in this build");
    }
}
