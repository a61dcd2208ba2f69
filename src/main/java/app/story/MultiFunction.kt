/*
 * Bundles thirteen small lambdas behind one class: `invoke` casts its argument to the type that
 * `kind` requires and runs only that branch, with `tap` as the single captured input. Kinds 0, 5,
 * 6, 11, 12 and the fallback are predicates that compare a timestamp against `tap`. Kinds 1, 7, 8
 * and 9 draw, passing `tap` into each draw or filter call. Kinds 2, 3 and 4 store `tap` in a
 * semantics scope, the claim registry or a key-value store, and kind 10 resumes a pending
 * continuation with `block(tap)`.
 */
package app.story

import app.canvas.Canvas2
import app.canvas.scale
import app.draw.DrawScope
import app.draw.canvas
import app.draw.drawCircle
import app.draw.drawContext
import app.draw.drawPath
import app.draw.drawRoundedRect
import app.draw.drawSegment
import app.draw.size
import app.draw.toPx
import app.draw.StrokeStyle
import app.drawing.ColorFilter
import app.drawing.PathBuilders
import app.drawing.quadTo
import app.emoji.Post
import app.enummap.KeyValueStore
import app.enummap.put
import app.firestore.DocumentSnapshot2
import app.graphics.DrawRequest
import app.graphics.bounds
import app.graphics.size
import app.graphics.submit
import app.layout.LayoutKeys
import app.layout.LayoutParams
import app.layout.Side
import app.media.ClaimRegistry
import app.media.MediaClaim
import app.message.MessageKeys
import app.channel3.PendingChannelReactionOverride
import app.semantics.SemanticsScope
import app.semantics.put
import app.state2.DisposableEffectScope
import app.state2.PendingResume
import app.ui2.ActionLambda2
import app.ui2.Anchor
import app.vector.ImageVectors

/**
 * Lambdas that share one captured [tap] value; [kind] selects which body runs.
 */
class MultiFunction(
    @JvmField val tap: Long,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    
    /**
     * Any `kind` outside 0..12 reaches the fallback branch, and an argument of the wrong type for
     * its kind throws `ClassCastException`.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { 
            val story = p1 as Story
            // The expiry check is strict: with tap = 1000, an expiresAtMillis of 1500 passes but
            // 1000 fails.
            story.storyId.isNotBlank() && story.channelId.isNotBlank() && story.createdAtMillis > 0L && story.expiresAtMillis > tap
        }
        1 -> { val request = p1 as DrawRequest
            // Takes the float in the upper 32 bits of the packed size and halves it, so a width of
            // 48f gives a cell of 24f.
            val cell = Float.fromBits((request.bounds.size() shr 32).toInt()) / 2f
            val bitmap = ImageVectors.toBitmap(request, cell)
            val filter = ColorFilter(tap, 5)
            request.submit(ActionLambda2(cell, bitmap, filter, 0))
        }
        2 -> {
            val scope = p1 as SemanticsScope
            scope.put(LayoutKeys.key, LayoutParams(Anchor.Cursor, tap, Side.Middle, true))
            Unit
        }
        3 -> { (p1 as DisposableEffectScope)
            ClaimRegistry.claimCounter
            // The same `tap` value is registered here and wrapped in the returned claim.
            ClaimRegistry.obscuringClaims.add(tap)
            MediaClaim(tap)
        }
        4 -> { (p1 as KeyValueStore)
            .put(MessageKeys.LAST_SEEN_AT, tap)
            // Returns null, not Unit, after storing the value.
            null
        }
        5 -> { val snapshot = p1 as DocumentSnapshot2
            // Falls back from the `createdAt` timestamp to `createdAtMillis`, then to `tap`
            // itself, which makes age 0 and the check pass.
            val createdAt = snapshot.getTimestamp("createdAt")?.toDate()?.time
                ?: snapshot.getLong("createdAtMillis")
                ?: tap
            val age = tap - createdAt
            // One minute is 60,000 ms; with createdAt 30,000 ms before tap, age = 30,000 passes,
            // and a createdAt after tap gives a negative age, which also passes.
            age <= 60L * 1000L
        }
        6 -> { val snapshot = p1 as DocumentSnapshot2
            val createdAt = snapshot.getTimestamp("createdAt")?.toDate()?.time
                ?: snapshot.getLong("createdAtMillis")
                ?: tap
            val age = tap - createdAt
            // Same fallback chain as kind 5, but with a 90,000 ms window.
            age <= 90L * 1000L
        }
        7 -> { val sd = p1 as DrawScope
            val strokeWidth = sd.toPx(1.9f)
            val eyeStroke = sd.toPx(1.75f)
            val w = Float.fromBits((sd.size() shr 32).toInt())
            val h = Float.fromBits((sd.size() and 0xffffffffL).toInt())
            // Packs the x and y coordinates into one offset value.
            fun point(xFrac: Float, yFrac: Float): Long =
                ((xFrac * w).toRawBits().toLong() shl 32) or ((yFrac * h).toRawBits().toLong() and 0xffffffffL)
            // Points are fractions of the canvas, so on a 100×50 canvas point(0.20f, 0.56f) lands
            // at (20, 28).
            sd.drawSegment(tap, point(0.20f, 0.56f), point(0.43f, 0.32f), strokeWidth, 1)
            sd.drawSegment(tap, point(0.31f, 0.22f), point(0.55f, 0.46f), strokeWidth, 1)
            sd.drawSegment(tap, point(0.20f, 0.56f), point(0.14f, 0.74f), strokeWidth, 1)
            sd.drawSegment(tap, point(0.39f, 0.29f), point(0.52f, 0.18f), strokeWidth, 1)
            sd.drawSegment(tap, point(0.52f, 0.18f), point(0.64f, 0.30f), strokeWidth, 1)
            // Draws three horizontal strokes at 34%, 50% and 66% of the height, using the thinner
            // eye stroke.
            listOf(0.34f, 0.50f, 0.66f).forEach { y ->
                sd.drawSegment(tap, point(0.64f, y), point(0.88f, y), eyeStroke, 1)
            }
        }
        8 -> { val sd = p1 as DrawScope
            val strokeWidth = sd.toPx(1.7f)
            val w = Float.fromBits((sd.size() shr 32).toInt())
            val h = Float.fromBits((sd.size() and 0xffffffffL).toInt())
            // Insets the radius by half the stroke so the outline fits the smaller side; w = 40, h
            // = 30, stroke 2 gives 15 − 1 = 14.
            val radius = minOf(w, h) / 2f - strokeWidth / 2f
            // Packs the x and y coordinates into one offset or size value.
            fun point(x: Float, y: Float): Long =
                (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            sd.drawCircle(tap, radius, point(w / 2f, h / 2f), StrokeStyle(strokeWidth))
            // Both dots use a radius of 0.72 × stroke width and sit at the same height.
            sd.drawCircle(tap, strokeWidth * 0.72f, point(w * 0.35f, h * 0.4f))
            sd.drawCircle(tap, strokeWidth * 0.72f, point(w * 0.65f, h * 0.4f))
            sd.drawRoundedRect(tap, 20f, 140f, point(w * 0.25f, h * 0.43f), point(w * 0.5f, h * 0.31f), StrokeStyle(strokeWidth, cap = 1))
        }
        9 -> { val sd = p1 as DrawScope
            val bodyPath = PathBuilders.newPath()
            // Path coordinates are in a 24×24 unit box and are scaled to the canvas below.
            bodyPath.moveTo(3f, 17.3f); bodyPath.lineTo(15.6f, 4.7f); bodyPath.lineTo(19.3f, 8.4f)
            bodyPath.lineTo(6.7f, 21f); bodyPath.lineTo(2.4f, 21.6f); bodyPath.close()
            val handlePath = PathBuilders.newPath()
            handlePath.moveTo(16.7f, 3.6f); handlePath.lineTo(18.2f, 2.1f)
            handlePath.quadTo(19.2f, 1.1f, 20.2f, 2.1f); handlePath.lineTo(21.9f, 3.8f)
            handlePath.quadTo(22.9f, 4.8f, 21.9f, 5.8f); handlePath.lineTo(20.4f, 7.3f); handlePath.close()
            // A width of 48 px gives scaleX = 2, so the 24-unit path fills the width.
            val scaleX = Float.fromBits((sd.size() shr 32).toInt()) / 24f
            val scaleY = Float.fromBits((0xffffffffL and sd.size()).toInt()) / 24f
            val context = sd.drawContext()
            val previousSize = context.size()
            // The save must come before scaling, and the finally block restores the state even if
            // a draw call throws.
            context.canvas().save()
            try {
                (context.transform as Canvas2).scale(scaleX, scaleY, 0L)
                sd.drawPath(bodyPath, tap)
                sd.drawPath(handlePath, tap)
            } finally {
                // Restores the canvas state and size saved above.
                kotlin.collections.c_2.y(context, previousSize)
            }
            Unit
        }
        10 -> { val rs = p1 as PendingResume
            val block = rs.block
            val continuation = rs.continuation
            if (block != null && continuation != null) {
                // `runCatching` turns a thrown exception into a failed Result, so the continuation
                // resumes with the failure instead of the exception escaping; when either field is
                // null nothing resumes.
                val result = runCatching { block(tap) }
                continuation.resumeWith(result)
            }
            Unit
        }
        11 -> { val post = p1 as Post
            // Keeps posts created at or after `tap`.
            post.createdAt >= tap
        }
        12 -> { val post = p1 as Post
            // Two hours is 7,200,000 ms; an age at exactly that limit still passes.
            tap - post.createdAt <= 2L * 60L * 60L * 1000L
        }
        // True when the entry's override has expired before tap.
        else -> {
            val entry = p1 as Map.Entry<*, *>
            val override = entry.value as PendingChannelReactionOverride
            // Because the comparison is strict, an override whose expiresAt equals `tap` still
            // counts as unexpired.
            override.expiresAt < tap
        }
    }
}
