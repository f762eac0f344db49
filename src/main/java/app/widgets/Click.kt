package app.widgets

/** A click action from a Kotlin block, for the widgets' () -> Any? slots. */
class Click(private val block: () -> Unit) : () -> Any? {
    override fun invoke(): Any {
        block()
        return Unit
    }
}
