/*
 * Maps one argument to a result chosen by kind: integer arithmetic, calls on an r0_2, enter/exit
 * pairs, a URI string and a Post filter. Kinds 14 and 18 build pairs, and kind 14 passes new
 * instances of kinds 16 and 17 in as its own lambdas.
 */
package app.chat

import android.net.Uri
import androidx.compose.animation.core.tween
import app.emoji.ActiveState
import app.emoji.FinishedState
import app.emoji.Post
import app.emoji.Uploading
import app.util2.MathHelpers
import k1.j_2
import k1.l0_2
import k1.s_2
import s3.r0_2

/** Single-argument functions, chosen by [kind]. */
class DispatchFunction(val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? =
    when (kind) {
      // Integer division truncates toward zero: 100 gives -33, 7 gives -2 and 2 gives 0.
      0 -> -(value as Int) / 3
      1 -> {
        // Kinds 1 to 4, 7, 10, 11 and 19 only cast and return Unit; a wrong type or null makes the
        // cast throw.
        value as Post
        Unit
      }
      2 -> {
        value as Post
        Unit
      }
      3 -> {
        value as Long
        Unit
      }
      4 -> {
        value as Long
        Unit
      }
      5 -> MathHelpers.divideInteger(3, value as Int)
      6 -> -(value as Int) / 3
      7 -> {
        value as Long
        Unit
      }
      8 -> MathHelpers.divideInteger(3, value as Int)
      9 -> MathHelpers.divideInteger(4, value as Int)
      10 -> {
        value as Uri
        Unit
      }
      11 -> {
        value as String
        Unit
      }
      12 -> MathHelpers.divideInteger(4, value as Int)
      13 -> {
        val layer = value as r0_2
        layer.k(35f)
        Unit
      }
      14 -> {
        value as s_2
        val enter =
          l0_2.c(tween(140), 2)
            .a(l0_2.m(DispatchFunction(16), tween(190)))
        val exit =
          l0_2.d(tween(100), 2)
            .a(l0_2.o(tween(150), DispatchFunction(17)))
        j_2.d(enter, exit)
      }
      // Same as kind 0 but divides by 10, so 100 gives -10.
      15 -> -(value as Int) / 10
      16 -> MathHelpers.divideInteger(2, value as Int)
      17 -> MathHelpers.divideInteger(3, value as Int)
      18 -> {
        value as s_2
        val enter = l0_2.c(tween(120), 2)
        val exit = l0_2.d(tween(90), 2)
        j_2.d(enter, exit)
      }
      19 -> {
        value as Boolean
        Unit
      }
      20 -> {
        val layer = value as r0_2
        layer.c(0f)
        Unit
      }
      // Returns the argument unchanged; kinds 22 to 25 all negate it, so 5 gives -5.
      21 -> (value as Int)
      22 -> -(value as Int)
      23 -> -(value as Int)
      24 -> -(value as Int)
      25 -> -(value as Int)
      26 -> MathHelpers.divideInteger(5, value as Int)
      27 -> MathHelpers.divideInteger(6, value as Int)
      28 -> {
        val item = value as AttachmentMediaItem
        item.uri.toString()
      }
      else -> {
        // Every kind not listed above, including negative ones, lands here and needs a Post.
        val post = value as Post
        // True for a post with local media whose state is one of the listed ones.
        if (post.localImageUri != null ||
          post.localVideoUri != null ||
          post.localFileUri != null
        ) {
          val state = post.uploadState
          state is Uploading || state == FinishedState.INSTANCE || state == ActiveState.INSTANCE
        } else {
          false
        }
      }
    }
}
