// Stand-in: Compose UI's testTag modifier (platform TestTagKt) under the minified name m4.w1_2: k(modifier, tag).
package m4

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

object w1_2 {
    @JvmStatic fun k(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
