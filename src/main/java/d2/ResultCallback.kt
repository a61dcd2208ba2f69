package d2

/**
 * The input sheet's submit (d2.LambdaDispatcher kind 18, kind 8): the sheet whose flag is [visible] closes and the
 * entered value goes to [onSubmit].
 */
class ResultCallback(
    private val onSubmit: Function1<*, *>?,
    private val visible: x2.c1_2<Any?>?,
    @Suppress("unused") private val kind: Int,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        visible?.value = false
        (onSubmit as Function1<Any?, Any?>?)?.invoke(value)
    }
}
