package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** R8's outlined spacer step under the name MessageItemContent imports: a gap of [height] dp, then the end of the caller's group. */
fun verticalSpacer(modifier: Modifier, height: Int, composer: Composer, isNode: Boolean) =
    app.call.Spacers.vertical(modifier, height, composer, isNode)
