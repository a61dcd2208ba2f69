// Stand-in: the one-argument formatting lambdas R8 merged under the readable name formatters.Formatters, a
// Function1 whose kind says which. Kind 29: a pipeline stage as its text (app.firestore.QueryPipeline.toString).
package formatters

class Formatters(private val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = when (kind) {
        29 -> value.toString()
        else -> throw IllegalArgumentException("formatter kind $kind")
    }
}
