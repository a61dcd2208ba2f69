// Stand-in helper: animation-core members that Kotlin marks internal (public in the compiled library), which the
// minified stand-ins l1.e1_2 and l1.AnimatableParts hand on to from Java: Animatable.internalState,
// AnimationState.value's setter, AnimationScope.updateState(state), CoroutineContext.durationScale and
// Animatable.clampToBounds (private: by reflection).
package l1;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimationScope;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.SuspendAnimationKt;
import java.lang.reflect.Method;
import kotlin.coroutines.CoroutineContext;

public final class AnimationInternals {
    private AnimationInternals() {}

    public static AnimationState internalState(Animatable animatable) {
        return animatable.getInternalState$animation_core();
    }

    @SuppressWarnings("unchecked")
    public static void setValue(AnimationState state, Object value) {
        state.setValue$animation_core(value);
    }

    public static void updateState(AnimationScope scope, AnimationState state) {
        SuspendAnimationKt.updateState(scope, state);
    }

    public static float durationScale(CoroutineContext context) {
        return SuspendAnimationKt.getDurationScale(context);
    }

    public static Object clampToBounds(Animatable animatable, Object value) {
        try {
            Method method = Animatable.class.getDeclaredMethod("clampToBounds", Object.class);
            method.setAccessible(true);
            return method.invoke(animatable, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
