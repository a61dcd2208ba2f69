package app.chat

import androidx.compose.ui.graphics.Color

/**
 * The importance of an economic-calendar event, and of the news alerts a user subscribes to.
 * Declared low, medium, high: the alert settings map ordinals 0, 1, 2 to settings.low/medium/high.
 * [value] is the lower-case name in event payloads and in the alert preferences; [label] is shown
 * before " importance"; [color] fills the event's dot and chip.
 */
enum class AlertImpact(val value: String, val label: String, val color: Color) {
    Low("low", "Low", Color(0xFF34C759)),
    Medium("medium", "Medium", Color(0xFFFF9F0A)),
    High("high", "High", Color(0xFFFF3B30));

    companion object {
        /** Every impact in declaration order, for matching a payload's impact by value. */
        val all: List<AlertImpact> = entries.toList()
    }
}
