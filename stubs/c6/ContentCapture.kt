// Stand-in: the API 30 view shim under its minified name c6.j_2: j(view) marks the view important for
// content capture (ViewCompatShims.setImportantForContentCapture(view, YES)).
package c6

import android.view.View
import androidx.compose.ui.platform.coreshims.ViewCompatShims

object j_2 {
    @JvmStatic fun j(view: View) =
        ViewCompatShims.setImportantForContentCapture(view, ViewCompatShims.IMPORTANT_FOR_CONTENT_CAPTURE_YES)
}
