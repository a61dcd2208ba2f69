package app.chat

/**
 * The side of the composer handle's popup that its stem points from: ComposerHandlePopupPositionProvider
 * puts the popup's right edge (RIGHT), centre (CENTER) or left edge (LEFT) at the handle.
 */
enum class TabAlignment { LEFT, CENTER, RIGHT }

/** The stem side under the name ComposerHandlePlacement gives it. */
typealias ChannelSettings2 = TabAlignment
