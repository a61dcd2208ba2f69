package app.chat

/**
 * A media bubble's full image, loaded (MessageBubble2's onSuccess for it, kind 0): as the preview's own onSuccess
 * (StateUpdateAction kind 6) it marks [previewLoaded] and writes the image's width over height into [aspectRatio]
 * (zero or negative sizes skipped), and it marks [fullLoaded], which shows the full image over the preview.
 */
class ExchangeRepository(
    @JvmField val fullLoaded: x2.c1_2<Any?>,
    @JvmField val previewLoaded: x2.c1_2<Any?>,
    @JvmField val aspectRatio: x2.c1_2<Any?>,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(state: Any?) {
        val drawable = (state as ga.i_2).state.result.drawable
        fullLoaded.value = true
        previewLoaded.value = true
        val w = drawable.intrinsicWidth
        val h = drawable.intrinsicHeight
        if (w > 0 && h > 0) aspectRatio.value = w.toFloat() / h
    }
}
