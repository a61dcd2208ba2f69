/*
 * Value record holding a gesture id, its text and an initial selection, tagged with EmptyMarker.
 */
package app.chat

data class StartLongPress(
    val gestureId: Long,
    val text: String,
    val initialSelection: w4.o0_2
) : EmptyMarker
