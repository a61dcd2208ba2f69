/*
 * Packs many small one-argument operations into a single function type, with the behaviour chosen
 * by the kind passed at construction. Each branch first casts the argument to the type it expects,
 * so a wrong argument throws ClassCastException. The branches return Unit, a new Mutex, a Boolean
 * test on a Post or subscriber, a marker, or a newly built value. Kind 3 draws a check-mark badge
 * into a DrawScope. The secondary constructor always selects kind 4.
 */
package app.download

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.chat.ListSizeSupplier
import app.channel3.ChannelHomePostMarker
import app.emoji.ErrorState
import app.emoji.Post
import app.emoji.SubscriberItem
import kotlinx.coroutines.sync.Mutex
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class ScreenActionFunction(private val kind: Int) : (Any?) -> Any? {
    constructor(scope: x2.b1_2) : this(4)

    override fun invoke(createdAtYearMillis: Any?): Any? {
        when (kind) {
            0 -> {
                // The String is only type-checked. Each call returns a new, unlocked Mutex, so two
                // calls never share one lock.
                createdAtYearMillis as String; return Mutex()
            }
            1 -> {
                createdAtYearMillis as Long; return Unit
            }
            2 -> {
                createdAtYearMillis as Long; return Unit
            }
            3 -> {
                // The badge fits the smaller side of the canvas. For a 100×60 canvas, the radius r
                // is 30 and the center is (50, 30).
                val shape3 = createdAtYearMillis as DrawScope
                val shape1 = shape3.size.width
                val shape2 = shape3.size.height
                val shape1Shape2 = minOf(shape1, shape2) / 2f
                val shape1Shape3 = shape1 / 2f
                val shape2Shape3 = shape2 / 2f
                // 32-point star outline around the center
                val shape4Shape5 = Path()
                for (n in 0 until 32) {
                    // The vertices are 11.25 degrees apart, starting at -90 degrees so that vertex
                    // 0 sits straight above the center. With r = 30, vertex 0 is at (50, 0).
                    val shape3Shape4 = (-90f + 360f / 32 * n) * (PI.toFloat() / 180f)
                    // Even vertices lie on the full radius and odd ones on 0.86r (25.8 when r =
                    // 30). This alternation produces 16 points and 16 notches.
                    val shape5 = if (n % 2 == 0) shape1Shape2 else shape1Shape2 * 0.86f
                    val shape5Shape6 = shape1Shape3 + cos(shape3Shape4) * shape5
                    val shape5Shape6Shape7 = shape2Shape3 + sin(shape3Shape4) * shape5
                    // The path starts at the first vertex and draws lines to the rest. close()
                    // then joins the last vertex back to the first.
                    if (n == 0) shape4Shape5.moveTo(shape5Shape6, shape5Shape6Shape7) else shape4Shape5.lineTo(shape5Shape6, shape5Shape6Shape7)
                }
                shape4Shape5.close()
                shape3.drawPath(shape4Shape5, Color(4288371967L))
                // check mark stroked on top of the star
                val shape5Shape6 = Path()
                // The check points are offsets from the center in units of r. The stroke width is
                // 0.18r, which is 5.4 px when r = 30, with rounded caps and joins.
                shape5Shape6.moveTo(shape1Shape3 - shape1Shape2 * 0.38f, shape2Shape3 - shape1Shape2 * 0.03f)
                shape5Shape6.lineTo(shape1Shape3 - shape1Shape2 * 0.13f, shape2Shape3 + shape1Shape2 * 0.24f)
                shape5Shape6.lineTo(shape1Shape3 + shape1Shape2 * 0.43f, shape2Shape3 - shape1Shape2 * 0.31f)
                shape3.drawPath(
                    shape5Shape6,
                    s3.colorOf(s3.w_2.d),
                    style = Stroke(width = shape1Shape2 * 0.18f, cap = StrokeCap.Round, join = StrokeJoin.Round)
                )
                return Unit
            }
            4 -> {
                val createdAtYearMillisYear1 = createdAtYearMillis as x2.d1_2
                throw NullPointerException()
            }
            5 -> {
                createdAtYearMillis as x2.e1_2
                val createdAtYearMillisYear6 = createdAtYearMillis.a
                createdAtYearMillisYear6?.invoke()
                return Unit
            }
            6 -> {
                // True only for a subscriber whose uid has non-whitespace content.
                createdAtYearMillis as SubscriberItem; return !createdAtYearMillis.uid.isBlank()
            }
            7 -> {
                createdAtYearMillis as Post; return createdAtYearMillis.uploadState is ErrorState
            }
            8 -> {
                // Only a strictly positive timestamp passes, so a createdAt of 0 counts as unset.
                createdAtYearMillis as Post; return createdAtYearMillis.createdAt > 0
            }
            9 -> {
                // True when the post has a local image, a local video, or both.
                createdAtYearMillis as Post; return createdAtYearMillis.localImageUri != null || createdAtYearMillis.localVideoUri != null
            }
            10 -> {
                // Needs both a failed upload state and a non-blank id; a failed post with a blank
                // id returns false.
                createdAtYearMillis as Post; return createdAtYearMillis.uploadState is ErrorState && !createdAtYearMillis.id.isBlank()
            }
            11 -> {
                createdAtYearMillis as Post; return ChannelHomePostMarker(createdAtYearMillis.id, createdAtYearMillis.createdAt)
            }
            12 -> {
                createdAtYearMillis as j4.i1_2; return Unit
            }
            13 -> {
                createdAtYearMillis as List<*>
                val x = y1.v_2.x
                // Expects a list whose first two elements are IntArrays.
                return y1.v_2(createdAtYearMillis[0] as IntArray, createdAtYearMillis[1] as IntArray)
            }
            14 -> {
                createdAtYearMillis as List<*>
                val k = z1.b_2.K
                // Expects an Int and then a Float, and also passes the whole list on to
                // ListSizeSupplier.
                return z1.b_2(createdAtYearMillis[0] as Int, createdAtYearMillis[1] as Float, ListSizeSupplier(5, createdAtYearMillis))
            }
            15 -> {
                createdAtYearMillis as j4.i1_2; return Unit
            }
            16 -> {
                createdAtYearMillis as r3.b_2; return Unit
            }
            else -> {
                // Catches every kind not matched above, including negative kinds and kinds above
                // 16.
                val tagSemantics = createdAtYearMillis as t4.c0_2
                val properties = t4.a0_2.a
                tagSemantics.a(t4.y_2.x, Unit)
                return Unit
            }
        }
    }
}
