/*
 * Records a chosen image URI and its optional rect in the given state holders, and sets
 * previewUriState to the same URI. textState takes the current caption when a picked image is
 * present and becomes empty otherwise.
 */
package app.chat

import android.net.Uri

class UriSelectionHandler(
    val rectState: x2.c1_2<r3.c_2?>,
    val uriState: x2.c1_2<Uri?>,
    val pickedImageState: x2.c1_2<PickedImage?>,
    val captionState: x2.c1_2<String>,
    val textState: x2.c1_2<String>,
    val previewUriState: x2.c1_2<Uri?>,
    val kind: Int,
) : Function2<Uri, r3.c_2?, Unit> {
    override fun invoke(
        imageUri: Uri,
        rect: r3.c_2?,
    ) {

        this.rectState.value =
            rect

        this.uriState.value =
            imageUri

        this.textState.value =
            if (
                this.pickedImageState.value != null
            ) {
                this.captionState.value
            } else {
                ""
            }

        this.previewUriState.value =
            imageUri
    }
}
