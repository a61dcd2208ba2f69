// Stand-in: Compose UI's Dialog internals (DialogProperties, DialogWrapper, DialogLayout, the dialog's remembered id,
// its disposer and its parameter updater, and DialogLayout's measure policy) under the readable names package dialog
// uses, as lowered code builds a dialog (app.common.AppUtils.Dialog). The library keeps these internal, so this is
// their plain working form: a ComponentDialog whose content view is a compose view (DialogLayout) composed under the
// caller's composition.
package dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import java.util.UUID

/**
 * What a dialog allows: [flags] bit 1 dismiss on back press, bit 2 dismiss on a touch outside (the lowered default
 * is 7); [usePlatformDefaultWidth] and [decorFitsSystemWindows] as the library's.
 */
class DialogProperties(
    @JvmField val flags: Int,
    @JvmField val usePlatformDefaultWidth: Boolean,
    @JvmField val decorFitsSystemWindows: Boolean,
) {
    val dismissOnBackPress: Boolean get() = flags and 1 != 0
    val dismissOnClickOutside: Boolean get() = flags and 2 != 0
}

/** The compose view a dialog's content is composed in; it holds the dialog's window. */
class DialogLayout(context: Context, override val window: Window) : AbstractComposeView(context), DialogWindowProvider {
    /** The content, a lowered block (Function2(composer, changed)) or a ComposableLambda. */
    val content: x2.c1_2<Any?> = runtime.RuntimeHelpers.mutableStateOf(null)

    public override var shouldCreateCompositionOnAttachedToWindow: Boolean = false

    @Composable
    override fun Content() {
        @Suppress("UNCHECKED_CAST")
        (content.value as? Function2<x2.s_2, Int, Unit>)?.let { x2.ComposeBridge.Lowered(it) }
    }
}

class DialogWrapper(
    private var onDismissRequest: Function0<*>,
    properties: DialogProperties?,
    composeView: View,
    layoutDirection: LayoutDirection,
    @Suppress("UNUSED_PARAMETER") density: Density,
    @Suppress("UNUSED_PARAMETER") dialogId: UUID,
) : ComponentDialog(composeView.context) {
    private var properties: DialogProperties = properties ?: DialogProperties(7, false, false)

    val dialogLayout: DialogLayout

    init {
        val window = window!!
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogLayout = DialogLayout(context, window)
        dialogLayout.setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        setContentView(dialogLayout)
        // Back and a touch outside ask the caller; the composition decides whether the dialog goes.
        onBackPressedDispatcher.addCallback(this) {
            if (this@DialogWrapper.properties.dismissOnBackPress) onDismissRequest.invoke()
        }
        updateParameters(onDismissRequest, this.properties, layoutDirection)
    }

    override fun cancel() {
        if (properties.dismissOnClickOutside) onDismissRequest.invoke()
    }

    fun updateParameters(onDismissRequest: Function0<*>, properties: DialogProperties?, layoutDirection: LayoutDirection) {
        this.onDismissRequest = onDismissRequest
        this.properties = properties ?: this.properties
        setCanceledOnTouchOutside(this.properties.dismissOnClickOutside)
        dialogLayout.layoutDirection = if (layoutDirection == LayoutDirection.Rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
    }

    fun disposeComposition() = dialogLayout.disposeComposition()
}

/** The dialog's saveable id: a new random UUID. */
object DialogIds {
    @JvmField val UUID_FACTORY: () -> UUID = { UUID.randomUUID() }
}

/** DisposableEffect(dialog): shows the dialog; on dispose dismisses it and disposes its composition. */
class DialogDisposer(private val dialog: DialogWrapper, @Suppress("UNUSED_PARAMETER") kind: Int) :
    (Any?) -> DisposableEffectResult {
    override fun invoke(scope: Any?): DisposableEffectResult {
        dialog.show()
        return object : DisposableEffectResult {
            override fun dispose() {
                dialog.dismiss()
                dialog.disposeComposition()
            }
        }
    }
}

/** SideEffect: hands the current dismiss callback, properties and layout direction to the dialog. */
class DialogUpdater(
    private val dialog: DialogWrapper,
    private val onDismissRequest: Function0<*>,
    private val properties: DialogProperties?,
    private val layoutDirection: LayoutDirection,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() = dialog.updateParameters(onDismissRequest, properties, layoutDirection)
}

object DialogLayouts {
    /** Every child measured with the dialog's constraints and placed at the top start; the layout as large as the largest. */
    @JvmField val MEASURE_POLICY = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) { placeables.forEach { it.placeRelative(0, 0) } }
    }
}
