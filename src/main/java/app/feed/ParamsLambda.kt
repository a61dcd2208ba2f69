/*
 * Stores five untyped arguments and a case id so a composable can be replayed on recomposition.
 * Invoke casts the arguments back to the parameter types of the chosen target and passes the
 * stored changed flags with bit 1 set through ComposeUtils.updateFlags. Its own Int argument is
 * ignored. Captured values that don't match the chosen case's types fail with a ClassCastException
 * at the call.
 */
package app.feed

import app.compose.lambdas.ContentScale3
import app.state2.ComposeUtils
import app.state2.Composer
import composable.ComposableLambda
import material.ButtonRow
import ui.ImageLoader
import ui.Modifier2

/**
 * Recomposition lambda that replays five captured arguments into a composable.
 *
 * [caseId] selects the target:
 *  - 0: [AsyncImageWithPainter]
 *  - any other value: [ButtonRow.render]
 */
class ParamsLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val changedFlags: Int,
    private val caseId: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (caseId) {
            0 -> { AsyncImageWithPainter(first as Modifier2, second as MediaPainter, third as String, fourth as ImageLoader, fifth as ContentScale3, p1, ComposeUtils.updateFlags(changedFlags or 1)) }
            else -> { ButtonRow.render(first as (Composer, Int) -> Unit, second as (Composer, Int) -> Unit, third as ComposableLambda, fourth as (Composer, Int) -> Unit, fifth as (Composer, Int) -> Unit, p1, ComposeUtils.updateFlags(changedFlags or 1)) }
        }
    }
}
