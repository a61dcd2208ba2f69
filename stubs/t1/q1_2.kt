// Stand-in: foundation-layout's PaddingValues under the minified name t1.q1_2 (the type that Java callers name).
package t1

import androidx.compose.foundation.layout.PaddingValues

interface q1_2 : PaddingValues {
    /** calculateTopPadding in dp (the no-argument sides are top and bottom; R8 named them in name order: a bottom, d top). */
    fun d(): Float = calculateTopPadding().value
}
