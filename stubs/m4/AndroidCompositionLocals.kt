// Stand-in: Compose UI's Android composition locals (the file class AndroidCompositionLocals_androidKt) under
// their minified fields, as lowered Kotlin reads them: b LocalContext, f LocalView. Kotlin does not see a
// library's file class, so those files import this object under that name. Hands on to the real locals.
package m4

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import x2.e3_2

object AndroidCompositionLocals {
    @JvmField val b = e3_2(LocalContext)
    @JvmField val f = e3_2(LocalView)
}
