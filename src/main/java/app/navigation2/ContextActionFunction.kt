package app.navigation2

import android.content.Context

/**
 * A camera callback that holds a [context] (SettingsPanel kinds 1 and 2: a recording started, the camera bound for
 * video; ScreenContentLambda4 kind 3), given the lens. No file shows what these kinds do with the context: nothing.
 */
class ContextActionFunction(private val context: Context, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(lens: Any?) = Unit
}
