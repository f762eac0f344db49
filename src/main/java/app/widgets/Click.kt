package app.widgets

/** A click action from a Kotlin block, for the widgets' p2.a_2 slots. */
class Click(private val block: () -> Unit) : p2.a_2 {
    override fun invoke(): Any {
        block()
        return c2.z_2.a
    }
}
