package app.chat

/**
 * The "New Channel" tap of app.call.ComposeLambda2 kind 2 (kind 0 here), on its video flag, dismiss and create
 * callbacks and selection state. No file constructs that kind of ComposeLambda2 and no file shows what the tap does,
 * so running it throws.
 */
class ChannelCreateAction(
    @JvmField val video: Boolean,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val onCreate: Function1<*, *>,
    @JvmField val selection: Any?,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit = throw UnsupportedOperationException("ChannelCreateAction($kind) is not joined")
}
