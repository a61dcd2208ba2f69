/*
 * Adapts a changeBlur routine into a Boolean callback. Each call fires a haptic and forwards the
 * flag to onChange. A true flag also writes the clamped construction-time value into blurValue and
 * flips the two local flags.
 */
package app.chat

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import bare.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics

class BlurChangeFunction(
   @JvmField val hapticFeedback: HapticFeedback,
   @JvmField val onChange: Function1<Boolean, Unit>,
   @JvmField val value: Float,
   @JvmField val blurValue: MutableFloatState,
   @JvmField val localEnabled: MutableState<Boolean>,
   @JvmField val localValue: MutableState<Boolean>
) : FunctionReferenceImpl(
   1,
   Intrinsics.Kotlin::class.java,
   "changeBlur",
   "WallpaperSettingsMenu\$changeBlur(Landroidx/compose/ui/hapticfeedback/HapticFeedback;Lkotlin/jvm/functions/Function1;FLandroidx/compose/runtime/MutableFloatState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Z)V",
   0
), Function1<Boolean, Unit> {
   override fun invoke(checked: Boolean) {
      hapticFeedback.performHapticFeedback(HapticFeedbackType(9));
      onChange.invoke(checked);
      if (checked) {
         // Keep the blur strength inside the supported range.
         val coerced: Float = value.coerceIn(4.0F, 32.0F);
         // For example, 2.5 becomes 4, 40 becomes 32 and 10 stays 10.
         blurValue.floatValue = coerced;
         // A false argument leaves both flags and blurValue unchanged.
         localEnabled.value = false;
         localValue.value = true;
      }
   }
}
