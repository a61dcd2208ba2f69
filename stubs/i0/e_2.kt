// Stand-in: material icon getters under the minified holder i0.e_2. x() is the right badge of a two-badge row whose
// icon no caller names: a plain placeholder, a filled circle; v() the chat bubble of a participant's chat permission;
// t() the glass composer's second button, whose icon no caller names either: a reply arrow (its caller mirrors it).
// d(holder, content) is navigation-compose's private SaveableStateHolder.SaveableStateProvider(content) (R8 merged it
// here): the content's saved state is keyed by the id that the entry's BackStackEntryIdViewModel keeps, and the view
// model holds the holder weakly, as navigation-compose's own does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Reply
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.BackStackEntryIdViewModel
import x2.ComposeBridge

object e_2 {
    /** Coil's DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale). */
    @JvmStatic fun q(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: coil.size.Scale): Double =
        coil.decode.DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)

    /**
     * firebase-auth's reCAPTCHA verifier step that R8 merged here: K(token) goes on with the token (or
     * "NO_RECAPTCHA"). No file shows what it does with it and the build serves no reCAPTCHA client: not joined.
     */
    fun K(token: String): Any? = throw UnsupportedOperationException("i0.e_2.K (reCAPTCHA token) is not joined")

    @JvmStatic fun x(): ImageVector = Icons.Filled.Circle
    @JvmStatic fun v(): ImageVector = Icons.AutoMirrored.Filled.Chat
    @Suppress("DEPRECATION") @JvmStatic fun t(): ImageVector = Icons.Filled.Reply

    @JvmStatic
    fun d(holder: SaveableStateHolder, content: Any?, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val body = (if (content is ComposableLambda) content else ComposeBridge.composable(content!!)) as @Composable () -> Unit
        ComposeBridge.call(composer, changed) {
            val ids = viewModel { BackStackEntryIdViewModel(createSavedStateHandle()) }
            ids.saveableStateHolderRef = androidx.navigation.compose.internal.WeakReference(holder)
            holder.SaveableStateProvider(ids.id, body)
        }
    }
}
