// Stand-ins: ui's DialogWrapper (m5.y_2: the dialog, w = its DialogLayout) and PopupLayout (m5.a0_2: the popup's
// view, g0 = its WindowManager, popupContentSize, j(popup) = its parentLayoutCoordinates), internal in the library, under their minified names, as their disposes
// (DisposableAction kinds 6 and 7) take them down. The real Dialog and Popup composables build their own; these
// are the shapes those disposes name.
package m5

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import androidx.compose.ui.platform.AbstractComposeView

abstract class y_2(context: Context) : Dialog(context) {
    abstract val w: AbstractComposeView
}

abstract class a0_2(context: Context) : AbstractComposeView(context) {
    abstract val g0: WindowManager
    abstract val popupContentSize: androidx.compose.ui.unit.IntSize?
    abstract val parentLayoutCoordinates: androidx.compose.ui.layout.LayoutCoordinates?

    companion object {
        @JvmStatic fun j(popup: a0_2): androidx.compose.ui.layout.LayoutCoordinates? = popup.parentLayoutCoordinates
    }
}
