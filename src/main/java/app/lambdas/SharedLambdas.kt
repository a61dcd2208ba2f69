package app.lambdas

/**
 * Lambdas that screens share, by kind. 7: the story camera preview's AndroidView update, which
 * has nothing to do (the PreviewView is driven by the camera, not by recomposition).
 */
class SharedLambdas(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        when (kind) {
            7 -> Unit
            else -> throw IllegalStateException("SharedLambdas kind $kind")
        }
    }
}
