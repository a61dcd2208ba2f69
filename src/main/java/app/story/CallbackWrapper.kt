package app.story

/**
 * A no-argument callback given where a one-argument one is taken; the argument is dropped. Kind 3 is the link
 * preview card's image-error callback (app.chat.ProfileSectionContent): an image that fails to load runs the card's
 * close action, as its close button does.
 */
class CallbackWrapper(private val callback: Function0<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        callback()
    }
}
