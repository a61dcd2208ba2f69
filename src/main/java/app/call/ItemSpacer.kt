package app.call

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/** A gap of [size] dp between list rows: in height, or in width when [horizontal]. */
fun ItemSpacer(modifier: Modifier, size: Int, composer: x2.s_2, horizontal: Boolean) {
    ComposeBridge.call(composer, 0) {
        Spacer(if (horizontal) modifier.width(size.dp) else modifier.height(size.dp))
    }
}
