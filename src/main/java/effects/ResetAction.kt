package effects

/** The crop editor's confirm over the media preview: the edit is dropped ([edited] null) and [onBack] runs. */
class ResetAction(private val onBack: Function0<*>, private val edited: x2.c1_2<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (edited as x2.c1_2<Any?>).value = null
        onBack.invoke()
    }
}
