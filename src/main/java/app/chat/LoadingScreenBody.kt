/*
 * Renders the loading screen's content from a large set of fields captured when the object is
 * built, though only padding, enabled, message, label and onClick are read. Compose calls invoke
 * with untyped arguments. It casts the composer and change flags to their real types and passes
 * them to ComposeBridge.call together with the content lambda. The content is a clickable column
 * of two texts.
 */
package app.chat

import android.content.Context
import app.channel3.ChannelViewModel
import app.layout.LayoutScope
import f3.t_2
import i5.c_2
import bare.d0_2
import bare.y_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import x2.ComposeBridge
import m4.m1_2
import t1.d2_2
import t1.d_2
import t1.q1_2
import v1.e0_2
import bare.c1_2
import bare.d3_2
import app.state2.i1_2
import app.state2.s_2

/**
 * The loading screen's body inside LoadingScreenContent's box, written plainly from its call: within the
 * scaffold's padding, the message and the label as text; while enabled, a tap hands the message to onClick.
 * The other values its call hands on draw nothing here.
 */
class LoadingScreenBody(
    @JvmField val settings: LayoutScope,
    @JvmField val backgroundColor: d3_2,
    @JvmField val contentColor: d3_2,
    @JvmField val showState: c1_2,
    @JvmField val elevation: Float,
    @JvmField val padding: q1_2,
    @JvmField val maxLines: Int,
    @JvmField val enabled: Boolean,
    @JvmField val alpha: c1_2,
    @JvmField val offsetX: Float,
    @JvmField val layoutConfig: e0_2,
    @JvmField val visibleState: c1_2,
    @JvmField val loadingState: c1_2,
    @JvmField val errorState: c1_2,
    @JvmField val shape: c_2,
    @JvmField val isDark: Boolean,
    @JvmField val items: List<*>,
    @JvmField val titleState: c1_2,
    @JvmField val subtitleFlag: c1_2,
    @JvmField val iconState: c1_2,
    @JvmField val progressState: c1_2,
    @JvmField val dividerVisible: c1_2,
    @JvmField val dismissState: c1_2,
    @JvmField val actionState: c1_2,
    @JvmField val message: String,
    @JvmField val hintState: c1_2,
    @JvmField val counterState: c1_2,
    @JvmField val imageLoader: ChannelViewModel,
    @JvmField val context: Context,
    @JvmField val onClick: Function1<*, *>,
    @JvmField val durationMillis: Long,
    @JvmField val firstState: c1_2,
    @JvmField val secondState: c1_2,
    @JvmField val thirdState: c1_2,
    @JvmField val counterValue: i1_2,
    @JvmField val actions: List<*>,
    @JvmField val fadeState: c1_2,
    @JvmField val slideState: c1_2,
    @JvmField val uiScope: CoroutineScope,
    @JvmField val expandedFlag: d3_2,
    @JvmField val topState: c1_2,
    @JvmField val bottomState: c1_2,
    @JvmField val startState: c1_2,
    @JvmField val endState: c1_2,
    @JvmField val leftState: c1_2,
    @JvmField val rightState: c1_2,
    @JvmField val centerState: c1_2,
    @JvmField val focusState: c1_2,
    @JvmField val pressedState: d3_2,
    @JvmField val hoverState: c1_2,
    @JvmField val selectedState: d3_2,
    @JvmField val primaryPainter: d0_2,
    @JvmField val secondaryPainter: d0_2,
    @JvmField val tintState: c1_2,
    @JvmField val borderState: c1_2,
    @JvmField val rippleState: c1_2,
    @JvmField val shadowState: c1_2,
    @JvmField val overlayState: c1_2,
    @JvmField val density: i1_2,
    @JvmField val widthState: c1_2,
    @JvmField val heightState: c1_2,
    @JvmField val tintProvider: y_2,
    @JvmField val paddingState: c1_2,
    @JvmField val marginState: c1_2,
    @JvmField val spinnerState: c1_2,
    @JvmField val trackState: c1_2,
    @JvmField val cornerState: c1_2,
    @JvmField val strokeState: c1_2,
    @JvmField val progressValue: d3_2,
    @JvmField val densityValue: m1_2,
    @JvmField val checkedState: c1_2,
    @JvmField val enabledState: c1_2,
    @JvmField val delayState: c1_2,
    @JvmField val retryState: c1_2,
    @JvmField val cancelState: c1_2,
    @JvmField val confirmState: c1_2,
    @JvmField val timeoutValue: d3_2,
    @JvmField val label: String,
    @JvmField val stepValue: d3_2,
    @JvmField val stepState: c1_2,
    @JvmField val pulseState: c1_2,
    @JvmField val rotationState: c1_2,
    @JvmField val scaleState: c1_2,
    @JvmField val opacityState: c1_2,
    @JvmField val offsetState: c1_2,
    @JvmField val visibilityValue: d3_2,
    @JvmField val colorValue: d3_2,
    @JvmField val sizeValue: d3_2,
    @JvmField val gestureState: c1_2,
) : Function3<Any?, Any?, Any?, Unit> {
    // The parameters arrive as Any?, so the caller must pass a Composer as composer and an Int as
    // changed. Any other type fails with a ClassCastException before anything is drawn, and scope
    // is never read.
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // Both casts are evaluated before ComposeBridge.call runs, so a wrong argument type stops
        // the call before any content is emitted.
        ComposeBridge.call(composer as androidx.compose.runtime.Composer, changed as Int) {
            // Because of type erasure this cast checks only that onClick is a Function1, not its
            // argument type. If the stored function expects something other than a String, the
            // mismatch surfaces only when a tap invokes it.
            @Suppress("UNCHECKED_CAST")
            val click = onClick as Function1<Any?, Any?>
            // Padding is applied before clickable, so the clickable area is the region inside the
            // scaffold padding and the padding itself does not respond to taps. With enabled false
            // a tap does nothing. Otherwise each tap passes the message captured at construction
            // to onClick, and the return value is discarded.
            Column(Modifier.padding(padding).clickable(enabled = enabled) { click(message) }) {
                // The column stacks the message above the label, and both are plain Text with
                // default styling.
                Text(message)
                Text(label)
            }
        }
    }
}
