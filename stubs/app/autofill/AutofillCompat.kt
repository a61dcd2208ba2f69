// Stand-in: androidx.autofill's / core's AutofillManager helper under the readable name app.autofill.AutofillCompat.
package app.autofill

import android.view.View
import android.view.autofill.AutofillManager

object AutofillCompat {
    /** AutofillManager.notifyViewVisibilityChanged(view, virtualId, visible) (API 27). */
    @JvmStatic fun notifyVisibilityChanged(view: View, manager: AutofillManager, virtualId: Int, visible: Boolean) {
        if (android.os.Build.VERSION.SDK_INT >= 27) manager.notifyViewVisibilityChanged(view, virtualId, visible)
    }
}
