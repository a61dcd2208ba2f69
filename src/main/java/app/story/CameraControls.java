/*
 * Builds the press behaviour of a story camera button inside a composition. Remembered slots hold
 * an interaction state, a coroutine scope, two boolean flags (hold and long press), a nullable job
 * state and a start time. A spring-animated scale between 0 and 1, driven by the pressed or held
 * flag, feeds a graphics-layer modifier. The press, release and cancel callbacks receive those
 * same state objects and are returned with the modifier and interaction state in an ActionHolder.
 * The remembered values are read in a fixed order, which the composer's slot positions depend on.
 */
package app.story;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.ComposeHelpers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import app.holder.ActionHolder;
import interaction.AnimationState;
import l3.Modifier2;
import l3.ModifierCompanion;
import app.graphics.ImageVectors;
import app.internal.AnimationPresets;
import app.internal.AnimationSpecs;
import app.scope.ScopeDispatcher;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty;
import app.state2.ComposerEmptyHolder;
import app.state2.EffectsKt;
import app.state2.LongStateHolder;
import x2.MutableState;
import app.state2.ReadableState;
import app.graphics.ColorUtils;
import app.ui.GraphicsLayerBlock;

public abstract class CameraControls {
    public static final void setBooleanState(MutableState state, boolean value) {
        state.setValue(value);
    }

    /**
     * changed carries the caller's change bits for the two delay slots, and defaults picks which
     * delays are used. The composer must be the one currently composing, because every remembered
     * value below is read and written in slot order.
     */
    public static final ActionHolder rememberPressActions(int changed, int defaults, Composer composer) {
        // Bit 1 of defaults chooses the longer press delay and bit 2 the longer hold delay:
        // defaults 3 gives 95 and 110, and defaults 0 gives 45 and 80.
        long pressDelay = (defaults & 1) != 0 ? 95L : 45L;
        long holdDelay = (defaults & 2) != 0 ? 110L : 80L;
        Object cached = composer.rememberedValue();
        ComposerEmpty empty = ComposerEmptyHolder.EMPTY;
        AnimationState animationState = (AnimationState)(cached == empty ? ComposeHelpers.rememberAnimationState(composer) : cached);
        ReadableState pressed = ImageVectors.collectIsPressed(animationState, composer, 6);
        Object scopeValue = composer.rememberedValue();
        if(scopeValue == empty) {
            scopeValue = EffectsKt.createScope(EmptyCoroutineContext.INSTANCE, composer);
            composer.updateRememberedValue(scopeValue);
        }
        CoroutineScope coroutineScope = (CoroutineScope)scopeValue;
        Object holdValue = composer.rememberedValue();
        if(holdValue == empty) {
            holdValue = ComposeUtils.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(holdValue);
        }
        MutableState holdState = (MutableState)holdValue;
        Object longPressValue = composer.rememberedValue();
        if(longPressValue == empty) {
            longPressValue = ComposeUtils.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(longPressValue);
        }
        MutableState longPressState = (MutableState)longPressValue;
        Object jobValue = composer.rememberedValue();
        if(jobValue == empty) {
            jobValue = ComposeUtils.mutableStateOf(null);
            composer.updateRememberedValue(jobValue);
        }
        MutableState jobState = (MutableState)jobValue;
        Object timeValue = composer.rememberedValue();
        if(timeValue == empty) {
            timeValue = new x2.j1_2(0L);
            composer.updateRememberedValue(timeValue);
        }
        LongStateHolder startTime = (LongStateHolder)timeValue;
        // The target is 1 while the interaction reports a press or the hold flag is set, and 0
        // otherwise. The spring eases the value between the two, so clearing both flags animates
        // it back to 0.
        ReadableState scale = AnimationPresets.animateFloat((!((Boolean)pressed.getValue()).booleanValue() && !((Boolean)holdState.getValue()).booleanValue() ? 0.0f : 1.0f), AnimationSpecs.spring(0.58f, 650.0f, null, 4), "story-camera-press", composer, 0xC30, 20);
        boolean scaleChanged = composer.changed(scale);
        Object layerValue = composer.rememberedValue();
        // The layer block reads the animated scale state, so it is rebuilt whenever the composer
        // sees a different state object.
        if(scaleChanged || layerValue == empty) {
            layerValue = new GraphicsLayerBlock(scale, 7);
            composer.updateRememberedValue(layerValue);
        }
        Function1 layerBlock = (Function1)layerValue;
        Modifier2 modifier = ColorUtils.graphicsLayer(ModifierCompanion.INSTANCE, layerBlock);
        // After masking and the XOR, a value above 4 means the caller left open whether pressDelay
        // changed, so the composer compares it itself. (changed & 6) == 4 means the caller already
        // reports a change. The hold bits follow the same pattern one group higher, with 32 in
        // place of 4.
        int pressBits = changed & 0xe ^ 6;
        boolean pressChanged = pressBits > 4 && composer.changedLong(pressDelay) || (changed & 6) == 4;
        int holdBits = changed & 0x70 ^ 0x30;
        boolean startChanged = pressChanged | (holdBits > 32 && composer.changedLong(holdDelay) || (changed & 0x30) == 32) | composer.changedInstance(coroutineScope);
        Object startValue = composer.rememberedValue();
        if(startChanged || startValue == empty) {
            // onPress and onRelease are built from the same delays, scope and shared states. They
            // are recreated under the same conditions, so both keep pointing at the same state
            // objects.
            startValue = new DelayedJobScheduler(pressDelay, holdDelay, coroutineScope, longPressState, startTime, jobState, holdState);
            composer.updateRememberedValue(startValue);
        }
        Function0 onPress = (Function0)startValue;
        boolean releaseChanged = (pressBits > 4 && composer.changedLong(pressDelay) || (changed & 6) == 4) | (holdBits > 32 && composer.changedLong(holdDelay) || (changed & 0x30) == 32) | composer.changedInstance(coroutineScope);
        Object obj = composer.rememberedValue();
        if(releaseChanged || obj == empty) {
            Debouncer debouncer = new Debouncer(pressDelay, holdDelay, coroutineScope, longPressState, startTime, jobState, holdState);
            composer.updateRememberedValue(debouncer);
            obj = debouncer;
        }
        Function1 onRelease = (Function1)obj;
        boolean scopeChanged = composer.changedInstance(coroutineScope);
        Object cancelValue = composer.rememberedValue();
        if(scopeChanged || cancelValue == empty) {
            // The cancel callback needs only the scope and the start time, so only a new scope
            // instance rebuilds it.
            cancelValue = new ScopeDispatcher(5, coroutineScope, startTime);
            composer.updateRememberedValue(cancelValue);
        }
        Function1 onCancel = (Function1)cancelValue;
        return new ActionHolder(modifier, animationState, onPress, onRelease, onCancel);
    }
}
