/*
 * Draws a segmented progress bar and builds text selection outlines. CanvasPainter splits the
 * width into equal pill-shaped segments with gaps of at most 2dp, paints a translucent black track
 * for each, then overlays solid black fill: segments before activeSegmentIndex are full, later
 * ones empty, and the active one is filled by activeSegmentProgressState clamped to 0..1.
 * PathRangeAppender is called per paragraph, and each call appends that paragraph's outline for
 * start..end, shifted down, into the shared path.
 */
package app.story

import android.graphics.Matrix
import android.graphics.Path
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

class CanvasPainter(
    private val totalSegments: Int,
    private val activeSegmentIndex: Int,
    private val activeSegmentProgressState: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // A zero or negative count draws nothing, which also keeps the divisions below from
        // dividing by zero.
        if (totalSegments <= 0) return

        val spacing = scope.run { 2.dp.toPx() }
        val availableWidth = scope.size.width

        // Calculate spacing and width so the total fits EXACTLY in the available width.
        // Also cap spacing to be reasonable if width is tiny.
        val effectiveSpacing = min(spacing, availableWidth / (3f * totalSegments))

        // Example: width 100px, 5 segments, 2px spacing: the cap 100/15≈6.67 keeps 2px, so each
        // segment is (100−8)/5 = 18.4px; at 9px and 3 segments the cap lowers spacing to 1px,
        // giving 7/3≈2.33px.
        val calculatedWidth = (availableWidth - (effectiveSpacing * (totalSegments - 1))) / totalSegments

        // Ensure minimal width of 0.1px to avoid invisible bars
        val segmentWidth = calculatedWidth.coerceAtLeast(0.1f)

        for (i in 0 until totalSegments) {
            // Segment i starts after i widths plus i gaps, so the last one ends at availableWidth.
            val startX = i * (segmentWidth + effectiveSpacing)

            // Draw Background (Pill Shape)
            scope.drawRoundRect(
                color = Color.Black.copy(alpha = 0.3f),
                topLeft = Offset(startX, 0f),
                size = Size(segmentWidth, scope.size.height),
                cornerRadius = CornerRadius(scope.size.height / 2, scope.size.height / 2)
            )

            // Calculate Progress
            val progressValue = activeSegmentProgressState.value
            // With activeSegmentIndex 2, segments 0 and 1 are full, 3 onward are empty, and only
            // segment 2 uses the state value.
            val progress = when {
                i < activeSegmentIndex -> 1f
                i > activeSegmentIndex -> 0f
                else -> progressValue.coerceIn(0f, 1f)
            }

            if (progress > 0f) {
                scope.drawRoundRect(
                    color = Color.Black,
                    topLeft = Offset(startX, 0f),
                    size = Size(progress * segmentWidth, scope.size.height),
                    cornerRadius = CornerRadius(scope.size.height / 2, scope.size.height / 2)
                )
            }
        }
    }

}

// Adds the selection path of a text range within one paragraph, moved down to the paragraph's top.
class PathRangeAppender(
    private val path: s3.i_2,
    private val start: Int,
    private val end: Int
) : (w4.q_2) -> Unit {
    override fun invoke(paragraphInfo: w4.q_2) {
        val paragraph = paragraphInfo.a
        val localStart = paragraphInfo.d(start)
        val localEnd = paragraphInfo.d(end)
        val text = paragraph.e
        if (localStart < 0 || localStart > localEnd || localEnd > text.length) {
            c5.a_2.a("start($localStart) or end($localEnd) is out of range [0..${text.length}], or start > end!")
        }
        val selectionPath = Path()
        val layout = paragraph.d
        layout.f.getSelectionPath(localStart, localEnd, selectionPath)
        val topPadding = layout.h
        // The shift by layout.h is applied only when it is nonzero and the path has content.
        if (topPadding != 0 && !selectionPath.isEmpty) {
            selectionPath.offset(0f, topPadding.toFloat())
        }
        val matrix = Matrix()
        matrix.setTranslate(0f, paragraphInfo.f)
        selectionPath.transform(matrix)
        path.a.addPath(selectionPath, 0f, 0f)
    }
}
