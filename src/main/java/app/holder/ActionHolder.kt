package app.holder

/**
 * The press actions of a pressable control (CameraControls.rememberPressActions, FlagSetter.rememberEffectRunner):
 * its modifier, its interaction source, the press ([callback], a Function0, which handlers run before their own
 * work), the release (a Function1 given the action to run once the press has shown) and the cancel.
 */
class ActionHolder(
    @JvmField val modifier: Any?,
    @JvmField val interactionSource: Any?,
    @JvmField val callback: Any?,
    @JvmField val onRelease: Any?,
    @JvmField val onCancel: Any?,
) {
    /** The press under the names CaptureAction and the flash button (ActionLambda7 kind 0) read. */
    val action: Any? get() = callback
    val onAction: Any? get() = callback

    /** The release under the names the story camera hands its capture and close actions to. */
    val runOnCapture: Any? get() = onRelease
    val runOnClose: Any? get() = onRelease

    /** The release under the name the story camera's shutter (ActionLambda4 kind 0) hands its action to. */
    val handler: Any? get() = onRelease

    /** Hands [action] to the release (app.story.UiActionTask kind 1 dispatches its rotation this way). */
    @Suppress("UNCHECKED_CAST")
    fun dispatch(action: Any?) {
        (onRelease as Function1<Any?, Any?>).invoke(action)
    }
}
