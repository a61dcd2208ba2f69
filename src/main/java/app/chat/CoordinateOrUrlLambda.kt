/*
 * This is a single callback class with two behaviours, and the constructor used picks which one.
 * Mode 0 takes LayoutCoordinates and copies the post's text into titleState. It then writes the
 * element's bottom edge, measured in the space of the coordinates held in valueState, into the
 * target state, or null if none can be measured. Mode 1 takes a string and looks up the entry's
 * key in the image map. It stores the image found, which may be null, in titleState and the key in
 * valueState.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.emoji.Post

class CoordinateOrUrlLambda : (Any?) -> Unit {
    /**
     * This is 0 for the coordinates path and 1 for the image-map path; invoke sends any value
     * other than 0 to the image-map path.
     */
    private val mode: Int
    /**
     * This holds the Post in mode 0 and the image map in mode 1, and invoke casts it back
     * according to mode.
     */
    private val pending: Any?
    private val target: Any?
    private val titleState: MutableState<Any?>
    private val valueState: MutableState<Any?>

    constructor(
        imageMap: SnapshotStateMap<String, r3.c_2?>,
        entry: ImageEntry,
        titleState: MutableState<Any?>,
        valueState: MutableState<Any?>
    ) {
        mode = 1
        this.pending = imageMap
        this.target = entry
        this.titleState = titleState
        this.valueState = valueState
    }

    constructor(
        pending: Post,
        candidate: v1.c_2,
        titleState: MutableState<Any?>,
        valueState: MutableState<Any?>,
        target: MutableState<Any?>
    ) {
        mode = 0
        this.pending = pending
        this.titleState = titleState
        this.valueState = valueState
        this.target = target
    }

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val coordinates = value as LayoutCoordinates
                titleState.value = (pending as Post).text
                val ref = valueState.value as LayoutCoordinates?
                @Suppress("UNCHECKED_CAST")
                val result = target as MutableState<Any?>
                var bottom: Float? = null
                // Example: the element sits at y = 40 in the stored layout and is 20 tall, which
                // gives a bottom of 60. When no layout is stored, or localPositionOf throws, the
                // target is set to null.
                if (ref != null) {
                    // Bottom edge of this element in the stored layout's coordinate space
                    bottom = runCatching {
                        ref.localPositionOf(coordinates, Offset.Zero).y + coordinates.size.height
                    }.getOrNull()
                }
                result.value = bottom
            }
            else -> {
                // The URL itself is unused; the entry's key selects the image
                value as String
                @Suppress("UNCHECKED_CAST")
                val imageMap = pending as SnapshotStateMap<String, r3.c_2?>
                val entry = target as ImageEntry
                // A missing key yields null, and that null still overwrites titleState.
                val image = imageMap[entry.key]
                titleState.value = image
                valueState.value = entry.key
            }
        }
    }
}
