// Stand-in: ui-text's TypefaceSpan under the minified name z4.b_2 (typeface, kind): the span that draws and measures
// its text with [typeface]; kind 1 is that span (R8 merged others into the name).
package z4

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class b_2(private val typeface: Typeface, @Suppress("unused") private val kind: Int) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) { paint.typeface = typeface }
    override fun updateMeasureState(paint: TextPaint) { paint.typeface = typeface }
}
