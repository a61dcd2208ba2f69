// Stand-in: Compose's ContentScale constants under the readable holder app.layout.ScaleRules.
package app.layout

import androidx.compose.ui.layout.ContentScale

object ScaleRules {
    @JvmField val fit: ContentScale = ContentScale.Fit
    @JvmField val inside: ContentScale = ContentScale.Inside
}
