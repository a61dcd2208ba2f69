// Stand-in: an R8-merged holder under the minified name d0.c_2 (the CameraX package d0 in the minified build),
// whose members come from several libraries; each hands on to the served one:
// a = activity-compose BackHandler, h = foundation collectIsPressedAsState, l = Compose's Android typeface style
// for a weight (real or the minified a5.l) and style, u = concurrent-futures CallbackToFutureAdapter.getFuture (CameraX's provider future),
// and Material icon getters: m back arrow, n bookmark (saved), o close, s edit, t forward, v keyboard, w mic off.
package d0

import android.graphics.Typeface
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Forward
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import x2.ComposeBridge

object c_2 {
    /** BackHandler(enabled, onBack); bit 0 of [defaults] means enabled was left at its default (true). */
    @JvmStatic
    fun a(enabled: Boolean, onBack: Function0<Unit>, composer: Composer, changed: Int, defaults: Int) {
        val isEnabled = if (defaults and 1 != 0) true else enabled
        ComposeBridge.call(composer, changed) { BackHandler(isEnabled, onBack) }
    }

    /** interactionSource.collectIsPressedAsState(), as the minified State x2.d3_2. */
    @JvmStatic
    fun h(interactionSource: InteractionSource, composer: Composer, changed: Int): x2.d3_2<Boolean> {
        val content: @Composable () -> State<Boolean> = { interactionSource.collectIsPressedAsState() }
        composer.startReplaceGroup(-0x2c1b3a7)
        @Suppress("UNCHECKED_CAST")
        val state = (content as Function2<Composer, Int, State<Boolean>>).invoke(composer, changed)
        composer.endReplaceGroup()
        return x2.StateView(state)
    }

    /** The android.graphics.Typeface style for a weight (bold from 600 up) and a FontStyle value (1 = italic). */
    @JvmStatic
    fun l(weight: a5.l, style: Int): Int = l(weight.real, style)

    @JvmStatic
    fun l(weight: FontWeight, style: Int): Int {
        val bold = weight >= FontWeight.W600
        val italic = style == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }

    @JvmStatic
    fun <T> u(resolver: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> = CallbackToFutureAdapter.getFuture(resolver)

    @JvmStatic fun m(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun n(): ImageVector = Icons.Filled.Bookmark
    @JvmStatic fun o(): ImageVector = Icons.Filled.Close
    @JvmStatic fun s(): ImageVector = Icons.Filled.Edit
    @JvmStatic fun t(): ImageVector = Icons.AutoMirrored.Filled.Forward
    @JvmStatic fun v(): ImageVector = Icons.Filled.Keyboard
    @JvmStatic fun w(): ImageVector = Icons.Filled.MicOff
}
