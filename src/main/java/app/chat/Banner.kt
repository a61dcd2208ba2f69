@file:JvmName("BannerKt")

package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * A banner line: BannerContent's row (the title, or without one the subtitle larger in its place) in [color]; its
 * restart lambda is BannerContent's other form.
 */
fun Banner(title: String?, subtitle: String?, color: Long, composer: Composer, changed: Int) {
    ComposeBridge.call(composer, changed) {
        Box(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
            @Suppress("UNCHECKED_CAST")
            ComposeBridge.Lowered(BannerContent(title, subtitle, color, false) as Function2<x2.s_2, Int, Unit>)
        }
    }
}
