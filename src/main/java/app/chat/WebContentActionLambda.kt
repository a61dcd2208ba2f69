package app.chat

/**
 * The media sheet's permission callback (ListDefaults.MainContent's onPermission) as ScreenContentLambda4 builds it
 * (kind 0). As LockScreenContent's DispatchFunction 19 in the same slot, it takes the Boolean and does nothing with
 * it: no file shows what the sheet does with it.
 */
class WebContentActionLambda(val kind: Int) : (Any?) -> Unit {
    override fun invoke(granted: Any?) {
        granted as Boolean
    }
}
