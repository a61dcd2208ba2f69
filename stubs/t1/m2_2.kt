// Stand-in: foundation-layout's WindowInsetsHolder as a view's users share it, under the minified name t1.m2_2
// (the app's pools read it): u = how many users it has, v = the listener it keeps on the view while it has any.
// The library keeps these internal, so it is a plain holder.
package t1

import android.view.View

class m2_2(@JvmField val v: View.OnAttachStateChangeListener) {
    @JvmField var u: Int = 0
}
