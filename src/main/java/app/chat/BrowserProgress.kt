package app.chat

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The in-app browser's loading bar value (BrowserChromeClient writes it as pages load). */
object BrowserProgress {
    @JvmStatic
    fun setProgress(progress: x2.h1_2, value: Float) = progress.h(value)
}

/**
 * Ends the loading bar of the page load [navigation] counts (BrowserWebViewClient, on the first visible content
 * and again when the page finishes): once a load ([finished] keeps the last load ended, -1 while none is), the
 * bar runs to full in steps of 0.05 every 16 ms, then [loading] clears, unless a new load starts meanwhile.
 */
fun finishProgress(
    scope: CoroutineScope,
    navigation: MutableIntState,
    finished: MutableIntState,
    progress: MutableFloatState,
    loading: MutableState<Boolean>,
) {
    val load = navigation.intValue
    if (finished.intValue == load) return
    finished.intValue = load
    scope.launch {
        while (progress.floatValue < 1f && navigation.intValue == load) {
            setProgress(progress, (progress.floatValue + 0.05f).coerceAtMost(1f))
            delay(16)
        }
        if (navigation.intValue == load) loading.value = false
    }
}
