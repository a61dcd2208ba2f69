// Stand-in: RecyclerView names under the minified package s9: y0 = ViewBoundsCheck.Callback (package-private in
// recyclerview: s = getChildAt, j = getParentStart, n = getParentEnd, f = getChildStart, v = getChildEnd), d0_2 =
// RecyclerView.LayoutManager, e0_2 = RecyclerView.LayoutParams (their minified members: app.internal's
// EditorStateNames.kt).
package s9

import android.view.View
import androidx.recyclerview.widget.RecyclerView

interface y0 {
    fun s(index: Int): View
    fun j(): Int
    fun n(): Int
    fun f(view: View): Int
    fun v(view: View): Int
}

typealias d0_2 = RecyclerView.LayoutManager
typealias e0_2 = RecyclerView.LayoutParams
