package app.theming

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import x2.ComposeBridge

/**
 * The content inside AppTheme: the PIN lock while [lockVisible] says so, else the app's navigation.
 * Lowered code (MainActivity's root lambda) hands it to AppTheme as a composable lambda
 * (composer, changed); Kotlin code calls [Content].
 */
class ThemedContent(
    val lockVisible: State<Boolean>,
    val dark: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        ComposeBridge.call(composer, changed) { Content() }
    }

    @Composable
    fun Content() {
        if (lockVisible.value) {
            // TODO lock gate
        } else {
            // TODO MainContent
        }
    }
}
