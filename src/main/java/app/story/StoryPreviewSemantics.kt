/*
 * Hands a0_2.d a one-based label: index 0 yields "Preview story 1".
 */
package app.story

import t4.a0_2
import t4.c0_2

class StoryPreviewSemantics(val index: Int) : (c0_2) -> Unit {
    override fun invoke(semantics: c0_2) {
        a0_2.d(semantics, "Preview story ${index + 1}")
    }
}
