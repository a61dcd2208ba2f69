/*
 * Value-equal data class bundling an id, model, fallback name, bounds and action.
 */
package app.avatar

import r3.c_2
import bare.c1_2

data class DisplayPictureRequest(
    val id: Long,
    val model: Any?,
    val fallbackName: String,
    val sourceBounds: c_2,
    val editAction: c1_2
)
