// Stand-in: a minified holder class ie.b_2 (R8 merged members of material-icons-extended icon getters and
// firestore's hard asserts into it). Icons: o Delete, s MoreVert (the "options" buttons), m Videocam, n
// CheckCircle (the select/selected mark), l Edit ("New message"); e is a cache slot callers fill with an icon
// they build. u(condition, message) = hardAssert, k(message) = fail. c(composition, modifier) = lottie-compose's
// LottieAnimation as the first commit's only call has it (LottieAsset: iterations = IterateForever; R8 kept the two
// arguments that vary), with the composition as wa.a_2.
package ie

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import x2.ComposeBridge

import androidx.compose.ui.relocation.bringIntoView

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    @JvmField var e: ImageVector? = null

    @JvmStatic fun o(): ImageVector = Icons.Filled.Delete
    @JvmStatic fun s(): ImageVector = Icons.Filled.MoreVert
    @JvmStatic fun m(): ImageVector = Icons.Filled.Videocam
    @JvmStatic fun n(): ImageVector = Icons.Filled.CheckCircle
    @JvmStatic fun l(): ImageVector = Icons.Filled.Edit

    @JvmStatic fun u(condition: Boolean, message: String) {
        if (!condition) throw IllegalStateException("INTERNAL ASSERTION FAILED: $message")
    }

    @JvmStatic fun c(composition: wa.a_2?, modifier: Modifier, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            LottieAnimation(composition = composition, modifier = modifier, iterations = LottieConstants.IterateForever)
        }

    @JvmStatic fun k(message: String): Nothing = throw IllegalStateException("INTERNAL ASSERTION FAILED: $message")

    /** DelegatableNode.bringIntoView(boundsProvider) (compose-ui), with the bounds as the r3.c_2 rect. */
    @JvmStatic suspend fun g(node: androidx.compose.ui.node.DelegatableNode, bounds: () -> r3.c_2?) =
        node.bringIntoView { bounds()?.real }
}

/** A readable look-alike icon holder in ie: deleteIcon = Delete. */
object Log2 {
    @JvmStatic fun deleteIcon(): ImageVector = Icons.Filled.Delete
}
