// Stand-in: R8-merged icon holder under the name app.graphics.ImageVectors: edit is the material-icons-extended
// icon that its caller (app.chat.ContactMenuContent's "Edit contact" row) shows; collectIsPressed hands on to d0.c_2.h.
package app.graphics

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.graphics.vector.ImageVector

object ImageVectors {
    @JvmStatic fun edit(): ImageVector = Icons.Filled.Edit

    /** foundation's collectIsPressedAsState (d0.c_2.h), as the story camera's press actions (CameraControls) read it. */
    @JvmStatic fun collectIsPressed(
        interactionSource: androidx.compose.foundation.interaction.InteractionSource,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ): x2.d3_2<Boolean> = d0.c_2.h(interactionSource, composer, changed)
}
