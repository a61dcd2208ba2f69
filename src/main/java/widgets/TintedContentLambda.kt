package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.graphics.Color

/**
 * An icon in [tint] (R8 merged such icon contents under one name; [kind] tells them apart). Only the kind a file in the
 * build constructs is written: 8, the instant-pay sheet's badge (InstantPaySheet), a wallet centred in its circle.
 */
class TintedContentLambda(private val tint: Long, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        if (kind != 8) throw UnsupportedOperationException("TintedContentLambda($kind) is not joined")
        x2.ComposeBridge.call(composer as x2.s_2, changed as Int) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(Icons.Filled.AccountBalanceWallet, contentDescription = "Instant pay", tint = Color(tint.toULong()))
            }
        }
        return Unit
    }
}
