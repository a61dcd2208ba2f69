package app.compose.wrappers

/**
 * A bubble's placement handed on (MessageBubble2's onGloballyPositioned of its media box, kind 13, and of its custom
 * content, kind 14): the layout coordinates go to [block] as they come.
 */
class LambdaWrapper(
    @JvmField val kind: Int,
    @JvmField val block: Function1<Any?, Any?>,
) : Function1<Any?, Unit> {
    override fun invoke(coordinates: Any?) {
        block.invoke(coordinates)
    }
}
