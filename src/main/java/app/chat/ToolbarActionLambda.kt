/*
 * Emits one of two toolbar actions on p1, chosen by index. Index 0 gives an Undo icon whose vector
 * is built once and kept in a shared field. Any other index gives a "Clear All" label. Both pick
 * one of two colors depending on whether items is empty.
 */
package app.chat

import app.collections.IdSet
import l3.o_2
import s3.w0_2
import s3.w_2
import t1.d2_2
import t1.d_2
import u2.c2_2
import u2.z7_2
import app.state2.s_2

internal class ToolbarActionLambda(private val items: IdSet, private val index: Int) :
  Function2<s_2, Int, Unit> {
  override fun invoke(p1: s_2, p2: Int) {
    val modifier = o_2.a
    when (index) {
      0 -> {
        // Only emit when the inputs changed; otherwise skip the group.
        if (p1.T(p2 and 1, p2 and 3 != 2)) {
          // The "Filled.Undo" vector is built once and cached.
          val undoIcon = r2.e_2.d ?: run {
            val builder = y3.e_2("Filled.Undo", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = w0_2(w_2.b)
            val path = pb.a_2.e(12.5f, 8.0f)
            path.e(-2.65f, 0.0f, -5.05f, 0.99f, -6.9f, 2.6f)
            path.h(2.0f, 7.0f)
            path.n(9.0f)
            path.g(9.0f)
            path.i(-3.62f, -3.62f)
            path.e(1.39f, -1.16f, 3.16f, -1.88f, 5.12f, -1.88f)
            path.e(3.54f, 0.0f, 6.55f, 2.31f, 7.6f, 5.5f)
            path.i(2.37f, -0.78f)
            path.d(21.08f, 11.03f, 17.15f, 8.0f, 12.5f, 8.0f)
            path.c()
            y3.e_2.a(builder, path.b, 0, fill)
            // Storing the result lets later calls take it from the cached field at the Elvis check
            // instead of rebuilding the path.
            builder.b().also { r2.e_2.d = it }
          }
          c2_2.b(
            undoIcon,
            "Undo",
            d2_2.m(modifier, 25),
            if (items.isEmpty()) w_2.c else w_2.d,
            p1,
            432,
            0,
          )
        } else {
          p1.W()
        }
      }

      else -> {
        // This uses the same bit check as the Undo branch.
        if (p1.T(p2 and 1, p2 and 3 != 2)) {
          z7_2.b(
            "Clear All",
            d_2.y(modifier, 15, 8),
            if (items.isEmpty()) w_2.c else w_2.d,
            a.a_2.A(15),
            null, null, null, 0L, null, 0L, 0, false, 0, 0, null,
            p1,
            3126,
            0,
            131056,
          )
        } else {
          p1.W()
        }
      }
    }
  }
}
