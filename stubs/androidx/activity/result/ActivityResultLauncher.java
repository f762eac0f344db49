// Stand-in for androidx.activity.result.ActivityResultLauncher (androidx.activity is not on the classpath).
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
