package sizing

/** A number the media preview's video reports (its position while it plays, the trim bar's progress), kept in a Long state. */
class SizeCallback(private val state: x2.j1_2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        state.h((value as Number).toLong())
        return Unit
    }
}
