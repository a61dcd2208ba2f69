/*
 * Holds a message's on-screen text bounds in root coordinates plus drawing flags.
 */
package app.chat

import androidx.compose.ui.geometry.Rect

data class ChatTextFlightDestination(
    val messageId: String,
    val boundsInRoot: Rect,
    val showTail: Boolean,
    val useGroupedTextGeometry: Boolean,
)
