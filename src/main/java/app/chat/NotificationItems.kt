package app.chat

/**
 * The invest notifications panel's list content (app.call.ComposeLambda2 kind 3 hands it to a LazyColumn): the
 * notifications, the open callback and the video flag. No file constructs that kind of ComposeLambda2 and no file
 * shows what a row draws, so building the list throws.
 */
class NotificationItems(
    @JvmField val notifications: List<*>,
    @JvmField val onOpen: Function1<*, *>,
    @JvmField val video: Boolean,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?): Unit = throw UnsupportedOperationException("NotificationItems is not joined")
}
