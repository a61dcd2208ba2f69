/*
 * Combines three unrelated callbacks in one Function1. The private constructor stores a mode plus
 * three captured values, and each public constructor fixes the mode. invoke switches on mode and
 * casts first, second and the argument back to the types that mode expects, so an argument of
 * another type fails with ClassCastException. Mode 0 derives an offset, two scales and a ring from
 * progress and passes them to the scope. Mode 1 fires a stored callback once. Mode 2 rewrites post
 * view counts in the flow and persists them. Every mode returns Unit.
 */
package app.ui

import app.channel3.ChannelViewModel
import app.common.Dimens
import kotlin.jvm.internal.Ref
import kotlin.math.PI
import kotlin.math.sin
import app.internal.c_2
import s3.w_2
import u3.e_2
import u3.h_2
import u3.i_2
import bare.c1_2

// Function object shared by several lambdas; [mode] selects which body runs.
public class ActionLambda private constructor(
    val mode: Int,
    val color: Long,
    val first: Any,
    val second: Any,
) : Function1<Any?, Any?> {
    /**
     * Mode 0: invoke reads both c_2 values through d() as numbers, clamping progress to 0..1 and
     * using strength as a multiplier.
     */
    public constructor(color: Long, progress: c_2, strength: c_2) : this(0, color, progress, strength)

    /**
     * Mode 1: invoke writes to the caller's BooleanRef, so instances sharing one ref fire the
     * callback at most once between them.
     */
    public constructor(had: Ref.BooleanRef, color: Long, state: c1_2) : this(1, color, had, state)

    /**
     * Mode 2: here color is the base added to each snapshot index in invoke.
     */
    public constructor(viewModel: ChannelViewModel, snapshot: ArrayList<String>, color: Long) : this(2, color, viewModel, snapshot)

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val color = color
                val progressAnim = first as c_2
                val strengthAnim = second as c_2
                val scope = p1 as e_2
                scope.U(
                    color = w_2.c(0.55f, color),
                    stroke = i_2(scope.h0(1f)),
                    width = scope.h0(3.5f),
                )
                val progress = (progressAnim.d() as Number).toFloat().coerceIn(0f, 1f)
                // Vertical offset: drop in, small bounce, then rest.
                val offsetY = when {
                    // Eases from -14 up to 0: at progress 0.28 the ratio is 0.5, squared 0.25,
                    // giving -14 × 0.75 = -10.5; at 0.56 it reaches 0.
                    progress < 0.560f -> -14f * (1f - ((progress / 0.560f) * (progress / 0.560f)))
                    // Half a sine wave over 0.56..0.82: at 0.69 the phase is 0.5π, so the offset
                    // peaks at -1.1 and returns to 0 at 0.82.
                    progress < 0.820f -> -1.1f * sin((((progress - 0.560f) / 0.260f) * PI).toFloat())
                    else -> 0f
                }
                val scaleX = when {
                    // Each band hands Dimens.remap its start and end values and its progress
                    // range; the bands meet at 0.40, 0.56 and 0.78.
                    progress < 0.400f -> Dimens.remap(progress, 0.65f, 0.80f, 0.000f, 0.400f)
                    progress < 0.560f -> Dimens.remap(progress, 0.80f, 1.25f, 0.400f, 0.560f)
                    progress < 0.780f -> Dimens.remap(progress, 1.25f, 0.93f, 0.560f, 0.780f)
                    else -> Dimens.remap(progress, 0.93f, 1.00f, 0.780f, 1.000f)
                }
                val scaleY = when {
                    // Runs against scaleX: Y is 1.45 while X is 0.80, then Y is 0.78 as X reaches
                    // 1.25, and both end at 1.00.
                    progress < 0.400f -> Dimens.remap(progress, 1.10f, 1.45f, 0.000f, 0.400f)
                    progress < 0.560f -> Dimens.remap(progress, 1.45f, 0.78f, 0.400f, 0.560f)
                    progress < 0.780f -> Dimens.remap(progress, 0.78f, 1.08f, 0.560f, 0.780f)
                    else -> Dimens.remap(progress, 1.08f, 1.00f, 0.780f, 1.000f)
                }
                // settle is 0 until 0.56; at 0.78 it is 0.5, making ringRadius 6.25 and ringAlpha
                // 0.08.
                val settle = ((progress - 0.560f) / 0.440f).coerceIn(0f, 1f)
                // Full opacity from progress 0.16; 0.08 gives 0.5.
                val fadeIn = (progress / 0.160f).coerceIn(0f, 1f)
                val ringRadius = 4f + (4.5f * settle)
                val ringAlpha = if (progress >= 0.560f) (1f - settle) * 0.16f else 0f
                val strength = (strengthAnim.d() as Number).toFloat()
                // No ring before 0.56, at the end where alpha is 0, or when strength is zero or
                // negative.
                if (ringAlpha > 0f && strength > 0f) {
                    scope.U(
                        color = w_2.c(ringAlpha * strength, color),
                        stroke = i_2(scope.h0(0.65f)),
                        width = scope.h0(ringRadius),
                    )
                }
                // The Long from scope.d() holds two floats as raw bits, the upper 32 read as width
                // and the lower 32 as height.
                val width = (scope.d() shr 32).toInt().let { Float.fromBits(it) } * scaleX * strength
                val height = (scope.d() and 0xffffffffL).toInt().let { Float.fromBits(it) } * scaleY * strength
                // topLeft and size are packed the same way, centring the rectangle on scope.v0()
                // shifted by the converted offsetY.
                scope.I0(
                    color = w_2.c((fadeIn * strength), color),
                    topLeft = (((scope.v0() shr 32).toInt().let { Float.fromBits(it) } - (width / 2f)).toRawBits().toLong() shl 32)
                        or (((scope.v0() and 0xffffffffL).toInt().let { Float.fromBits(it) } + scope.h0(offsetY) - (height / 2f)).toRawBits().toLong() and 0xffffffffL),
                    size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL),
                    style = h_2.a,
                )
            }
            1 -> {
                val color = color
                val had = first as Ref.BooleanRef
                val state = second as c1_2
                val animatable = p1 as c_2
                // The flag is checked first, so only the first call with a value of at least 0.30
                // runs the callback.
                if (!had.element && (animatable.d() as Number).toFloat() >= 0.30f) {
                    had.element = true
                    (state.value as Function1<Any?, Any?>).invoke(color)
                }
            }
            2 -> {
                val viewModel = first as ChannelViewModel
                val snapshot = second as ArrayList<String>
                val color = color
                viewModel.logWrites(snapshot.size)
                val flow = viewModel.postsState
                val destination = snapshot.withIndex()
                // withIndex returns an Iterable that is not a Collection, so the capacity falls
                // back to 10 and is raised to 16.
                val result = LinkedHashMap<String, Long>(((destination as? Collection<*>)?.size ?: 10).coerceAtLeast(16))
                for (element in destination) {
                    // With color 100 and snapshot [a, b], a maps to 100 and b to 101; a repeated
                    // id keeps its last index.
                    val pair = element.value to (element.index + color)
                    result.put(pair.first, pair.second)
                }
                // Posts whose id is absent from the map stay unchanged.
                flow.value = flow.value.map { post ->
                    result[post.id]?.let { count ->
                        post.copy(views = count)
                    } ?: post
                }
                // Runs after the assignment, so the updated list is persisted.
                viewModel.persistSubscribers(flow.value)
            }
        }
        return Unit
    }
}
