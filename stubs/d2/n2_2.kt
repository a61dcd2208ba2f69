// Stand-in: foundation text's TextLinkScope (internal) under the minified name d2.n2_2, as the app's pools read
// it: c = its annotators, the styling blocks a link adds while it is drawn and takes back on dispose. A plain holder.
package d2

import androidx.compose.runtime.mutableStateListOf

class n2_2 {
    @JvmField val c: MutableList<Function1<*, *>> = mutableStateListOf()
}
