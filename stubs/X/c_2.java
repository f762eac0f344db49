// Stand-in for androidx.compose.ui.contentcapture.AndroidContentCaptureManager (minified X.c_2).
package X;

public class c_2 {
}
