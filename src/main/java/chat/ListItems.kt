package chat

import androidx.compose.material3.HorizontalDivider
import app.state2.Composer
import modifier.Modifier2
import x2.ComposeBridge

object ListItems {
    /** A thin line between list rows. */
    @JvmStatic
    fun ListDivider(modifier: Modifier2, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { HorizontalDivider(modifier) }
}
