// Stand-in: foundation text's TextLinkScope (internal) under the minified name d2.n2_2, as the app's pools read
// it: c = its annotators, the styling blocks a link adds while it is drawn and takes back on dispose. A plain holder;
// a = LinksComposables (restarted by a pool case), handed on to the real scope when the holder wraps one ([real]).
package d2

import androidx.compose.runtime.mutableStateListOf

class n2_2(@JvmField val real: Any? = null) {
    @JvmField val c: MutableList<Function1<*, *>> = mutableStateListOf()

    /** LinksComposables(): the real scope's link boxes; a holder without one has no links to draw. */
    fun a(changed: Int, composer: androidx.compose.runtime.Composer) {
        if (real != null) CoreTextFieldJoin.linksComposables(real, composer, changed)
    }
}
