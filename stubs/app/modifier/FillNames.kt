// Stand-in: foundation-layout's FillElement and the size modifiers under the readable names package app.modifier uses
// (StoryPreviewLambda's SizeModifiers.FILL_SIZE): the real fillMaxSize modifier.
package app.modifier

import androidx.compose.foundation.layout.fillMaxSize

/** FillElement: a fill modifier under this name. */
interface FillElement : l3.r_2

object SizeModifiers {
    @JvmField val FILL_SIZE: FillElement = FillSize
}

private object FillSize : FillElement, androidx.compose.ui.Modifier by androidx.compose.ui.Modifier.fillMaxSize()
