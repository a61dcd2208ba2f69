package app.chat

/**
 * The ball's radius in dp at [progress] (0 to 1) inside GraphicsBlock's teardrop (kind 19): it grows from 6 to
 * 12 dp as it rises from the narrow tip into the 42 dp body.
 */
fun radiusForProgress(progress: Float): Float = 6f + 6f * progress.coerceIn(0f, 1f)
