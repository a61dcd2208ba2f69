// Stand-in: the lazy initializers R8 merged under the readable name initializers.PipelineInitializers, a
// Function0 whose kind says what it computes. Kind 5: app.firestore.QueryPipeline's stages2, the pipeline's
// stages as a list, computed once from the instance.
package initializers

class PipelineInitializers(private val owner: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> (owner as app.firestore.QueryPipeline).stages.toList()
        else -> throw IllegalArgumentException("initializer kind $kind")
    }
}
