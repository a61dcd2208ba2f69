package app.chat

private typealias Placement = WallpaperMenuPlacement

/**
 * WallpaperMenuPlacement under the parameter names Kotlin callers pass (the Java class takes no
 * named arguments): the menu's left and top, its width, the arrow's x from the menu's left edge.
 * The parameters come in another order than the constructor's, so the two don't clash.
 */
fun WallpaperMenuPlacement(xPx: Int, yPx: Int, widthPx: Int, arrowOffsetPx: Float): WallpaperMenuPlacement =
    Placement(arrowOffsetPx, xPx, yPx, widthPx)
