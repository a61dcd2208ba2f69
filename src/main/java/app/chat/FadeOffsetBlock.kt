/*
 * Acts as a one-argument callback whose job depends on variant. Variants 0 and 1 hand a float to a
 * layer. Any other variant records a position into offset once progress reaches 0.98.
 */
package app.chat
import bare.X2 as x2
import x2.getValue
import x2.setValue

class FadeOffsetBlock(
    @JvmField val progress: l1.c_2,
    @JvmField val isVisible: x2.c1_2,
    @JvmField val offset: x2.c1_2,
    @JvmField val variant: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // Progress is passed through only while isVisible and offset both read false;
                // otherwise the layer gets 0.
                val layer = p1 as s3.r0_2
                layer.c(
                    if (!(isVisible.getValue() as Boolean) && !(offset.getValue() as Boolean))
                        (progress.d() as Number).toFloat() else 0.0f
                )
            }
            1 -> {
                val layer = p1 as s3.r0_2
                layer.c(
                    if (!(isVisible.getValue() as Boolean) && !(offset.getValue() as Boolean))
                        (progress.d() as Number).toFloat() else 0.0f
                )
            }
            else -> {
                val coordinates = p1 as j4.z_2
                // Only record the position once the animation has nearly finished
                if ((progress.d() as Number).toFloat() >= 0.98f) {
                    // Combines the coordinates from e(coordinates, true) with the a field of the
                    // value that isVisible holds, and the result replaces offset.
                    val position = r3.b_2.g(j4.c0_2.e(coordinates, true).f(), (isVisible.getValue() as r3.b_2).a)
                    offset.setValue(r3.b_2(position))
                }
            }
        }
        return Unit
    }
}
