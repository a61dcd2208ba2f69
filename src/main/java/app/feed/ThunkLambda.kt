package app.feed

import kotlin.ranges.coerceIn

/**
 * Zero-argument lambda that runs a captured [block]. [caseId] selects the variant:
 *  - 0: returns the block's result
 *  - 1, 2: runs the block and returns `true`
 *  - any other value: returns the block's result as a float clamped to 0..1
 */
class ThunkLambda(private val block: () -> Any?, private val caseId : Int) : Function0<Any?> {
    override fun invoke(): Any? = when (caseId) {
        0 -> block()
        // Cases 1 and 2 discard the block's result.
        1 -> { block(); true }
        2 -> { block(); true }
        // Cases 3 and above require a Number. For example, 1.7 becomes 1.0 and -0.2 becomes 0.0.
        3 -> (block() as Number).toFloat().coerceIn(0.0f, 1.0f)
        else -> (block() as Number).toFloat().coerceIn(0.0f, 1.0f)
    }
}
