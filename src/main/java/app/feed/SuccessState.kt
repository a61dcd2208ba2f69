/*
 * Holds a successful load state: the painter to draw and its success result.
 */
package app.feed

import paint.Painter
import results.SuccessResult

data class SuccessState(
    override val painter: Painter,
    val result: SuccessResult,
) : AsyncImageState() {
    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
