package shared

import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import x2.ComposeBridge

object ItemDivider {
    /** The thin line under each channel row (ChannelListItem, ChannelListItemContent); [flag] is passed false. */
    @JvmStatic
    fun Divider(modifier: Modifier, changed: Int, composer: Composer, @Suppress("UNUSED_PARAMETER") flag: Boolean) =
        ComposeBridge.call(composer, changed) { HorizontalDivider(modifier) }
}
