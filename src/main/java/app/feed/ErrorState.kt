/*
 * Holds a failed load state: an optional painter shown alongside the error result.
 */
package app.feed

import paint.Painter
import results.ErrorResult

data class ErrorState(
    override val painter: Painter?,
    val result: ErrorResult,
) : AsyncImageState() {
    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
