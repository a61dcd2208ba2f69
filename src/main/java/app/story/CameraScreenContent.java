/*
 * Composes the camera screen's top layer on each invoke. It first runs the screen and form effect
 * hooks and passes a dismiss action to d0.c_2.a. It then builds a node whose backdrop colour
 * follows arrowRotation, adds a layer built from an interaction source and a click action, and
 * shows CameraOverlayContentLambda with an enter/exit animation driven by the activity state.
 * State holders are read for their current values during invoke, and most captured fields are
 * forwarded unchanged to the overlay lambda. Two CheckboxClickAction instances, kinds 2 and 3,
 * share the same scope and confirming, reconnecting and activity holders.
 */
package app.story;

import android.content.Context;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.ui.OffsetLambda;
import app.chat.ChatUtils2;

public final class CameraScreenContent implements Function2 {
    public final x2.d3_2 $arrowRotation;
    public final long $arrowRotationDurationMs;
    public final float $arrowRotationFps;
    public final float $arrowRotationMax;
    public final long $arrowRotationMs;
    public final boolean $arrowRotationEnabled;
    public final long $audioEnabledOpacityMs;
    public final x2.c1_2 $confirming;
    public final CoroutineScope $scope;
    public final x2.c1_2 $voiceNoteEnabled;
    public final x2.c1_2 $voiceRecording;
    public final x2.i1_2 $voiceRecordingElapsedMs;
    public final x2.c1_2 $selected;
    public final x2.c1_2 $activity;
    public final x2.c1_2 $reconnecting;
    public final x2.d3_2 $rotation;
    public final boolean $scanning;
    public final Set $previousRewindSeconds;
    public final x2.c1_2 $zoomSessionId;
    public final x2.h1_2 $zoomSheetAlpha;
    public final x2.h1_2 $zoomSheetOffset;
    public final boolean $zoomSheetVisible;
    public final e.m_2 $inputControllerType;
    public final String[] $builtInSoundFiles;
    public final Context $errorFeedbackMs;
    public final List $initialRewindSeconds;
    public final x2.c1_2 $inputBindings;
    public final boolean $is;
    public final x2.c1_2 $presetZoomRatios;

    /**
     * Parameters are not in field order. Three of them are long values (arrowRotationDurationMs,
     * arrowRotationMs, audioEnabledOpacityMs), and many share type x2.c1_2, so a swapped argument
     * at a call site still compiles; match by name, not position.
     */
    public CameraScreenContent(x2.c1_2 confirming, CoroutineScope scope, x2.c1_2 reconnecting, x2.c1_2 activity, x2.d3_2 arrowRotation, x2.d3_2 rotation, long arrowRotationDurationMs, float arrowRotationFps, float arrowRotationMax, boolean is, x2.c1_2 zoomSessionId, x2.h1_2 zoomSheetAlpha, x2.h1_2 zoomSheetOffset, boolean zoomSheetVisible, long arrowRotationMs, boolean arrowRotationEnabled, long audioEnabledOpacityMs, e.m_2 inputControllerType, String[] builtInSoundFiles, Context errorFeedbackMs, List initialRewindSeconds, x2.c1_2 presetZoomRatios, boolean scanning, Set previousRewindSeconds, x2.c1_2 selected, x2.c1_2 voiceNoteEnabled, x2.c1_2 inputBindings, x2.c1_2 voiceRecording, x2.i1_2 voiceRecordingElapsedMs) {
        this.$confirming = confirming;
        this.$scope = scope;
        this.$reconnecting = reconnecting;
        this.$activity = activity;
        this.$arrowRotation = arrowRotation;
        this.$rotation = rotation;
        this.$arrowRotationDurationMs = arrowRotationDurationMs;
        this.$arrowRotationFps = arrowRotationFps;
        this.$arrowRotationMax = arrowRotationMax;
        this.$is = is;
        this.$zoomSessionId = zoomSessionId;
        this.$zoomSheetAlpha = zoomSheetAlpha;
        this.$zoomSheetOffset = zoomSheetOffset;
        this.$zoomSheetVisible = zoomSheetVisible;
        this.$arrowRotationMs = arrowRotationMs;
        this.$arrowRotationEnabled = arrowRotationEnabled;
        this.$audioEnabledOpacityMs = audioEnabledOpacityMs;
        this.$inputControllerType = inputControllerType;
        this.$builtInSoundFiles = builtInSoundFiles;
        this.$errorFeedbackMs = errorFeedbackMs;
        this.$initialRewindSeconds = initialRewindSeconds;
        this.$presetZoomRatios = presetZoomRatios;
        this.$scanning = scanning;
        this.$previousRewindSeconds = previousRewindSeconds;
        this.$selected = selected;
        this.$voiceNoteEnabled = voiceNoteEnabled;
        this.$inputBindings = inputBindings;
        this.$voiceRecording = voiceRecording;
        this.$voiceRecordingElapsedMs = voiceRecordingElapsedMs;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changedArg) {
        x2.s_2 composer = (x2.s_2) obj;
        int intValue = (Integer) changedArg;
        // The condition receives bit 0 of the changed flags and whether bits 0-1 equal 2; for
        // changed = 2 that is (0, false). When it fails, the whole body is bypassed and only
        // composer.W() runs.
        if (composer.T(intValue & 1, (intValue & 3) != 2)) {
            ChatUtils2.ScreenEffects(0, composer);
            ComposeFormHelper.FormEffects(0, composer);
            x2.c1_2 confirming = this.$confirming;
            boolean confirmingChanged = composer.g(confirming);
            CoroutineScope scope = this.$scope;
            // The non-short-circuit | means composer.g and composer.i are both called every time,
            // whatever the first result.
            boolean invalid = confirmingChanged | composer.i(scope);
            Object dismissAction = composer.Q();
            x2.c1_2 reconnecting = this.$reconnecting;
            x2.c1_2 activity = this.$activity;
            x2.f_2 empty = x2.o_2.a;
            // A new dismiss action is built only when confirming or scope is reported changed, or
            // when the slot read by Q holds the empty sentinel. Otherwise the stored object is
            // used, keeping the reconnecting and activity holders it captured when it was built.
            if (invalid || dismissAction == empty) {
                CheckboxClickAction action = new CheckboxClickAction(scope, confirming, reconnecting, activity, 2);
                composer.n0(action);
                dismissAction = action;
            }
            d0.c_2.a(false, (Function0) dismissAction, composer, 0, 1);
            t1.g0 sizeModifier = t1.d2_2.c;
            long baseColor = s3.w_2.b;
            // The colour is recomputed from the current arrowRotation value and baseColor on every
            // pass through this body.
            l3.r_2 backdrop = n1.m_2.g(sizeModifier, s3.w_2.c(((Number) this.$arrowRotation.getValue()).floatValue(), baseColor), s3.d0_2.b);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = t1.p_2.d(l3.c_2.a, false);
            int compositeKey = Long.hashCode(composer.T);
            x2.s1_2 localMap = composer.m();
            l3.r_2 materialized = l3.a_2.c(backdrop, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeFactory = l4.i_2.b;
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            // Each value is written against its own l4.i_2 key (f, e, g, h, d); keep each key with
            // its value when editing these lines.
            x2.j_2.B(measurePolicy, l4.i_2.f, composer);
            x2.j_2.B(localMap, l4.i_2.e, composer);
            x2.j_2.m(composer, compositeKey, l4.i_2.g);
            x2.j_2.x(l4.i_2.h, composer);
            x2.j_2.B(materialized, l4.i_2.d, composer);
            // Negated reconnecting value, passed with the interaction source and the kind-3 click
            // action below.
            boolean clickEnabled = !(Boolean) reconnecting.getValue();
            Object rememberedSource = composer.Q();
            r1.l interactionSource = (r1.l) (rememberedSource == empty ? kotlin.collections.c_2.t(composer) : rememberedSource);
            // This uses the same change checks as the dismiss action, with kind 3 instead of 2.
            // Reconnecting and activity are captured but are not part of the check.
            boolean clickInvalid = composer.g(confirming) | composer.i(scope);
            Object clickAction = composer.Q();
            if (clickInvalid || clickAction == empty) {
                CheckboxClickAction action = new CheckboxClickAction(scope, confirming, reconnecting, activity, 3);
                composer.n0(action);
                clickAction = action;
            }
            t1.p_2.a(n1.w_2.a(sizeModifier, interactionSource, null, clickEnabled, null, (Function0) clickAction, 24), composer, 0);
            boolean activityVisible = (Boolean) activity.getValue();
            l3.j_2 alignment = l3.c_2.h;
            l3.r_2 contentModifier = t1.d2_2.b(t1.d2_2.d(t1.u_2.a.a(l3.o_2.a, alignment), 1.0F), ((Number) this.$rotation.getValue()).floatValue());
            l1.s_2 easing = l1.x_2.a;
            l1.r1_2 enterSpec = l1.d_2.l(260, 0, easing, 2);
            Object enterOffset = composer.Q();
            // Each OffsetLambda(9) is created once per slot and never rebuilt, because only the
            // empty sentinel is checked; enter and exit use separate slots.
            if (enterOffset == empty) {
                enterOffset = new OffsetLambda(9);
                composer.n0(enterOffset);
            }
            k1.q0_2 enterTransition = k1.l0_2.m((Function1) enterOffset, enterSpec);
            // Same easing as the enter spec; only the first argument differs, 220 here against 260
            // for entry.
            l1.r1_2 exitSpec = l1.d_2.l(220, 0, easing, 2);
            Object exitOffset = composer.Q();
            if (exitOffset == empty) {
                exitOffset = new OffsetLambda(9);
                composer.n0(exitOffset);
            }
            // Visibility follows the current activity value. The overlay body receives the local
            // confirming, scope, reconnecting and activity holders plus the remaining captured
            // fields, in CameraOverlayContentLambda's own parameter order.
            k1.x_2.c(activityVisible, contentModifier, enterTransition, k1.l0_2.o(exitSpec, (Function1) exitOffset), null,
                    f3.t_2.d(-714278908,
                    new CameraOverlayContentLambda(this.$arrowRotationDurationMs, this.$arrowRotationFps, this.$arrowRotationMax, confirming, scope, this.$is, reconnecting, this.$zoomSessionId, this.$zoomSheetAlpha, this.$zoomSheetOffset, activity, this.$zoomSheetVisible, this.$arrowRotationMs, this.$arrowRotationEnabled, this.$audioEnabledOpacityMs, this.$inputControllerType, this.$builtInSoundFiles, this.$errorFeedbackMs, this.$initialRewindSeconds, this.$presetZoomRatios, this.$scanning, this.$previousRewindSeconds, this.$selected, this.$voiceNoteEnabled, this.$inputBindings, this.$voiceRecording, this.$voiceRecordingElapsedMs), composer), composer, 196608, 16);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
