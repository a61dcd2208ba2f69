/*
 * Passes scale times multiplier to y; 0.5 and 2 give 1.0.
 */
package app.chat

import s3.r0_2

class GraphicsLayerSetter(
  val scale: Float,
  val multiplier: Int,
) : Function1<r0_2, Unit> {
  override fun invoke(it: r0_2) {
    it.y(scale * multiplier)
  }
}
