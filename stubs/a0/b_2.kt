// Stand-in: androidx.core's WindowInsetsControllerCompat under the minified name a0.b_2, as the window-style
// effects build it from (window, decorView) and use it: z/y = setAppearanceLightStatusBars/NavigationBars,
// field b = its impl (app.common.a_2: H/G read the two flags). Same join as app.dispatch.b_2, whose members
// it takes; hands on to the real controller.
package a0

import android.view.View
import android.view.Window

class b_2(window: Window, view: View) : app.dispatch.b_2(window, view)
