// Stand-in: accompanist-drawablepainter's DrawablePainter under the minified name kb.b_2 (the same class), and kb.a_2
// (painter, 0) = its lazy Drawable.Callback (the library's own callback object: it redraws the painter on invalidate
// and schedules the drawable's frames on the main handler).
package kb

import android.graphics.drawable.Drawable
import app.reflect.LibraryPrivates
import com.google.accompanist.drawablepainter.DrawablePainter

typealias b_2 = DrawablePainter

@Suppress("UNUSED_PARAMETER")
fun a_2(painter: DrawablePainter, kind: Int): Drawable.Callback =
    LibraryPrivates.construct("com.google.accompanist.drawablepainter.DrawablePainter\$callback\$2\$1", painter) as Drawable.Callback
