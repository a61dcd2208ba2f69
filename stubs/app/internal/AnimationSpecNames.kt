// Stand-in: animation-core's vectorized-spec internals under the readable names app.diskcache.OpaqueHolder (an R8 pool)
// names: ValueVector = AnimationVector (its values by index), VectorSpec = VectorizedAnimationSpec, SpecTable =
// Animations (the float spec of each vector index), FloatSpec = FloatAnimationSpec and BasicFloatSpec one of them,
// NavRouteLambda = ArcSpline.Arc (one quarter-ellipse arc between two keyframe points), MenuModeListener the menu
// presenter's mode callback (appcompat's ActionMenuView.MenuBuilderCallback's onMenuModeChange).
package app.internal

abstract class ValueVector {
    abstract val size: Int
    abstract operator fun get(index: Int): Float
}

interface VectorSpec {
    fun isInfinite(): Boolean
    fun durationNanos(initialValue: ValueVector, targetValue: ValueVector, initialVelocity: ValueVector): Long
    fun valueAt(playTimeNanos: Long, initialValue: ValueVector, targetValue: ValueVector, initialVelocity: ValueVector): ValueVector
    fun velocityAt(playTimeNanos: Long, initialValue: ValueVector, targetValue: ValueVector, initialVelocity: ValueVector): ValueVector
    fun endVelocity(initialValue: ValueVector, targetValue: ValueVector, initialVelocity: ValueVector): ValueVector
}

interface FloatSpec

open class BasicFloatSpec : FloatSpec

interface SpecTable {
    fun get(index: Int): FloatSpec
}

/** One arc of an arc spline: from (x1, y1) at time1 to (x2, y2) at time2, drawn in [mode] (1 start vertical, 2 start horizontal, 3 straight ...). */
class NavRouteLambda(
    @JvmField val time1: Float, @JvmField val time2: Float, @JvmField val x1: Float, @JvmField val y1: Float,
    @JvmField val x2: Float, @JvmField val y2: Float, @JvmField val mode: Int,
)

interface MenuModeListener {
    fun onMenuModeChange(menu: app.menu.RecoveryPhase)
}
