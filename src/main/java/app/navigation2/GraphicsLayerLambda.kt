/*
 * Casts its argument to s3.r0_2 and passes that scope values built from the constructor fields.
 * Every id runs the same sequence of calls, and visible and progress together decide the arguments
 * to o, r and g.
 */
package app.navigation2

class GraphicsLayerLambda(
    val translationX: Float,
    val scale: Float,
    val visible: Boolean,
    val maxAlpha: Float,
    val progress: Float,
    val maxElevation: Float,
    val progressSource: x2.h1_2,
    val `$id`: Int,
) : (Any) -> Unit {
  override fun invoke(p1: Any) {
    // A non-s3.r0_2 argument throws ClassCastException here, before any call is made.
    val scope = p1 as s3.r0_2
    when (`$id`) {
      0 -> {
        scope.y(translationX)
        scope.m(scale)
        scope.n(scale)
        scope.u(s3.d0_2.h(0.5f, progressSource.g()))
        // While visible, this passes maxAlpha scaled by progress, so 0.8 and 0.5 give 0.4. When
        // not visible it passes 0 whatever progress is.
        scope.o(if (visible) maxAlpha * progress else 0f)
        scope.r(c2.g_2.a(if (visible) maxElevation else 0f))
        // This is true only while visible with progress above 0.01, so progress 0.005 or exactly
        // 0.01 gives false.
        scope.g(visible && progress > 0.01f)
      }

      1 -> {
        scope.y(translationX)
        scope.m(scale)
        scope.n(scale)
        scope.u(s3.d0_2.h(0.5f, progressSource.g()))
        scope.o(if (visible) maxAlpha * progress else 0f)
        scope.r(c2.g_2.a(if (visible) maxElevation else 0f))
        scope.g(visible && progress > 0.01f)
      }

      else -> {
        scope.y(translationX)
        scope.m(scale)
        scope.n(scale)
        scope.u(s3.d0_2.h(0.5f, progressSource.g()))
        scope.o(if (visible) maxAlpha * progress else 0f)
        scope.r(c2.g_2.a(if (visible) maxElevation else 0f))
        scope.g(visible && progress > 0.01f)
      }
    }
  }
}
