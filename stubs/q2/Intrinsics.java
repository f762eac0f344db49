// Stand-in for kotlin.jvm.internal.Intrinsics under the readable name q2.Intrinsics: the same
// members as jvm.Intrinsics.
package q2;

public final class Intrinsics extends jvm.Intrinsics {
    private Intrinsics() {
    }
}
