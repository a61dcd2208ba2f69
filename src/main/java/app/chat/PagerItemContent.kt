/*
 * Renders one pager page: it looks up the background option for the page index and passes it to
 * OptionRow. Along with it go the dark and blur flags, the current blur strength, a full-size
 * modifier and the caller's composer.
 */
package app.chat

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class PagerItemContent(
    val items: List<ChatBackgroundOption>,
    val dark: Boolean,
    val blurOn: Boolean,
    val blurStrength: State<Float>,
) : (PagerScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // The page index must be within items, so the pager's page count cannot exceed items.size.
        val item = items[page]
        // The state is read during composition, so this page recomposes when the blur strength changes.
        val progressValue = blurStrength.value
        val modifier = Modifier.fillMaxSize()
        OptionRow(item, dark, blurOn, progressValue, modifier, composer)
    }

}
