package app.chat

/** The in-app browser's loading bar value (BrowserChromeClient writes it as pages load). */
object BrowserProgress {
    @JvmStatic
    fun setProgress(progress: x2.h1_2, value: Float) = progress.h(value)
}
