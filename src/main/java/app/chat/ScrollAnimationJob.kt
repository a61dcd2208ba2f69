/*
 * Calls l on animator with index firstIndex + extraOffset and targetOffset. Both mode branches run
 * identical code.
 */
package app.chat

import v1.e0_2 as LazyListState

class ScrollAnimationJob(
    private val animator: LazyListState,
    private val firstIndex: Int,
    private val extraOffset: Int,
    private val targetOffset: Int,
    private val mode: Int
) {

    suspend operator fun invoke(): Unit {
        when (mode) {
            0 -> {
                // For example, firstIndex 10 with extraOffset 2 gives index 12.
                val index = firstIndex.plus(extraOffset)
                animator.l(index, targetOffset)
            }

            else -> {
                val index = firstIndex.plus(extraOffset)
                animator.l(index, targetOffset)
            }
        }
    }
}
