// Stand-in: foundation's StylusHandwriting_androidKt under the minified name l2.e_2: a = isStylusHandwritingSupported
// (internal there: read by reflection).
package l2

object e_2 {
    @JvmField val a: Boolean = app.reflect.LibraryPrivates.callStatic(
        "androidx.compose.foundation.text.handwriting.StylusHandwriting_androidKt", "isStylusHandwritingSupported",
    ) as Boolean
}
