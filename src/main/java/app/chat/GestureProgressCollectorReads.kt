package app.chat

/**
 * The swipe threshold the collector was built with: StickerLoadCollector hands its `threshold` in
 * as the first constructor argument, which the class names swipeDistance.
 */
val GestureProgressCollector.swipeThreshold: Float get() = swipeDistance
