package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.theme.isDarkTheme
import app.theme.themedContent
import x2.ComposeBridge

/**
 * AppTheme as the lowered home calls it (content only): the app's theme around [content], in the
 * darkness already in force (MainActivity's AppTheme above decides it from the settings).
 */
object AppThemeKt {
    @JvmStatic
    fun AppTheme(content: Any, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        val body = ComposeBridge.composable(content) as @Composable () -> Unit
        themedContent(isDarkTheme(), body)
    }

    /** AppTheme(darkTheme, content) as the first commit's root content calls it (app.story.ComposeLambda4 kind 9). */
    @JvmStatic
    fun AppTheme(darkTheme: Boolean, content: Any, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        val body = ComposeBridge.composable(content) as @Composable () -> Unit
        themedContent(darkTheme, body)
    }
}
