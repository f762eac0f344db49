// Stand-in for androidx.compose.material3.TextKt (no Compose jar here): records the text.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

fun Text(
    text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long, lineHeight: Long,
    overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, inlineContent: Any?, onTextLayout: Any?,
    style: Any?, composer: Composer, changed: Int,
) {
    // Unlike material3's Text, which lays out and draws the string, this stub ignores every
    // argument except the string and records it as a text node.
    composer.add("text", text.text, null)
}
