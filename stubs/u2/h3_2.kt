// Stand-in: material3's ModalBottomSheetDialogWrapper (internal) under the minified name u2.h3_2: the sheet's
// dialog, w = its layout; its dispose (DisposableAction kind 9) dismisses it and disposes the layout.
package u2

import android.app.Dialog
import android.content.Context
import androidx.compose.ui.platform.AbstractComposeView

abstract class h3_2(context: Context) : Dialog(context) {
    abstract val w: AbstractComposeView
}
