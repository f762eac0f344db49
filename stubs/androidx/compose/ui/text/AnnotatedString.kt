// Stand-in for androidx.compose.ui.text.AnnotatedString (no Compose jar here): text is the text, spanStyles its
// span ranges (null when it has none).
package androidx.compose.ui.text

class AnnotatedString @JvmOverloads constructor(val text: String, val spanStyles: List<*>? = null) {
    override fun toString() = text

    /** AnnotatedString.Range: item over [start, end). */
    class Range(val item: Any?, val start: Int, val end: Int)

    class Builder {
        private val text = StringBuilder()
        private val spans = ArrayList<Range>()
        private val open = java.util.ArrayDeque<Pair<SpanStyle, Int>>()

        fun append(value: String) {
            text.append(value)
        }

        /** pushStyle: returns the index pop takes back. */
        fun pushStyle(style: SpanStyle): Int {
            open.push(style to text.length)
            return open.size - 1
        }

        /** pop(index): closes the styles opened from index on. */
        fun pop(index: Int) {
            while (open.size > index) {
                val (style, start) = open.pop()
                spans.add(Range(style, start, text.length))
            }
        }

        fun toAnnotatedString(): AnnotatedString = AnnotatedString(text.toString(), ArrayList(spans))
    }
}
