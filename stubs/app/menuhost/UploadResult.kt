// Stand-in: core's MenuHostHelper provider entry under the readable name app.menuhost.UploadResult: delegate is the
// MenuProvider, isHandled() its onMenuItemSelected answer for the item.
package app.menuhost

class UploadResult(@JvmField val delegate: Delegate) {
    fun interface Delegate {
        fun isHandled(): Boolean
    }
}
