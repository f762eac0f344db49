// Stand-in for androidx.compose.ui.contentcapture.AndroidContentCaptureManager (no Compose jar here).
package androidx.compose.ui.contentcapture;

import android.util.LongSparseArray;

public class AndroidContentCaptureManager {
    /** The view-translation helpers (API 31). */
    public static final class ViewTranslationHelperMethods {
        private ViewTranslationHelperMethods() {
        }

        /** The view tree's translation responses: no content capture runs here. */
        public static void onVirtualViewTranslationResponses(AndroidContentCaptureManager manager, LongSparseArray response) {
        }
    }
}
