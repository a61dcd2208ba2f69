package app.chat

import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The ChatComposables members that the first commit's callers use but its ChatComposables.kt (the file
 * facade `ChatComposables`) does not hold. A file facade cannot take @JvmField content lambdas next to
 * another file, and Kotlin cannot name a file facade, so these live in this object: Java callers name it
 * in place of `ChatComposables` (a one-line join), Kotlin callers import it as `ChatComposables`.
 * Composable members take the composer and `$changed` as their lowered callers pass them and draw through
 * [ComposeBridge.call].
 */
object ChatComposablesHolder {

    /** A content lambda (f3.s_2) around [content], under the group [key]. */
    private fun content(key: Int, content: @Composable () -> Unit): f3.s_2 =
        f3.s_2(composableLambdaInstance(key, true, content))

    /** A screen or sheet title: one line, semibold. */
    @JvmStatic
    fun ChatTitle(text: String, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Text(text, color = Ink, fontWeight = FontWeight.SemiBold, fontSize = 18.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    /** The muted line under a title. */
    @JvmStatic
    fun ChatSubtitle(text: String, modifier: Modifier, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Text(text, modifier, color = Muted, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    /**
     * What the small white circle before a confirmation line holds (ContentSwitchLambda mode 10): a check
     * mark in the accent colour (chosen: the callers only show a 32 dp white circle).
     */
    @JvmField
    val surfaceContent: f3.s_2 = content(-1093617403) {
        Icon(Icons.Filled.Check, contentDescription = null, tint = Accent, modifier = Modifier.padding(6.dp).size(20.dp))
    }
}
