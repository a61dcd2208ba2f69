package app.messages.delete

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import x2.ComposeBridge

/**
 * Body of showConfirmDialog's Dialog: on a [shape]d card in the theme's surface colours, the optional [icon]
 * (when [showIcon]; tinted [iconColor], else [accent]), [title], [message], then "Cancel" ([onDismiss]) and
 * [confirmLabel] in [accent] ([onConfirm], taps only when [confirmEnabled]).
 */
class ConfirmDialogContent(
    @JvmField val shape: Shape, @JvmField val dark: Boolean, @JvmField val icon: ImageVector?,
    @JvmField val colorScheme: u2.x0_2, @JvmField val title: String, @JvmField val message: String,
    @JvmField val iconColor: s3.w_2?, @JvmField val accent: Long, @JvmField val showIcon: Boolean,
    @JvmField val onDismiss: () -> Unit, @JvmField val confirmEnabled: Boolean, @JvmField val onConfirm: () -> Unit,
    @JvmField val confirmLabel: String,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) = ComposeBridge.call(composer as Composer, changed as Int) {
        val scheme = colorScheme.scheme
        DialogCard(shape, scheme.surface, scheme.onSurface) {
            if (showIcon && icon != null) {
                Icon(icon, null, Modifier.size(36.dp), tint = Color((iconColor?.a ?: accent).toULong()))
                Spacer(Modifier.height(12.dp))
            }
            Text(title, color = scheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text(message, color = scheme.onSurfaceVariant, fontSize = 15.sp)
            Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss) { Text("Cancel", color = scheme.onSurfaceVariant) }
                TextButton(onClick = onConfirm, enabled = confirmEnabled) { Text(confirmLabel, color = Color(accent.toULong())) }
            }
        }
    }
}

/** A dialog's card: [shape]d, [container] coloured, its [content] in a padded column. */
@Composable
internal fun DialogCard(shape: Shape, container: Color, onContainer: Color, content: @Composable () -> Unit) {
    Surface(shape = shape, color = container, contentColor = onContainer) {
        Column(Modifier.padding(22.dp)) { content() }
    }
}

/** Restart of showConfirmDialog with the arguments it resolved. */
class ConfirmDialogRestart(
    @JvmField val title: String, @JvmField val message: String, @JvmField val confirmLabel: String,
    @JvmField val onDismiss: () -> Unit, @JvmField val onConfirm: () -> Unit, @JvmField val accentColor: s3.w_2?,
    @JvmField val confirmEnabled: Boolean, @JvmField val showIcon: Boolean, @JvmField val icon: ImageVector?,
    @JvmField val iconColor: s3.w_2?, @JvmField val changed: Int, @JvmField val defaults: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) = showConfirmDialog(
        title, message, confirmLabel, onDismiss, onConfirm, accentColor, confirmEnabled, showIcon, icon, iconColor,
        composer as x2.s_2, x2.j_2.G(this.changed or 1), defaults,
    )
}

/** Restart of tickCrossSwitch with the arguments it resolved. */
class TickCrossSwitchRestart(
    @JvmField val checked: Boolean, @JvmField val onCheckedChange: (Boolean) -> Unit, @JvmField val modifier: l3.r_2?,
    @JvmField val enabled: Boolean, @JvmField val readOnly: Boolean, @JvmField val changed: Int, @JvmField val defaults: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) = tickCrossSwitch(
        checked, onCheckedChange, modifier, enabled, readOnly, composer as x2.s_2, x2.j_2.G(this.changed or 1), defaults,
    )
}

/** Back press and outside tap of animatedDialog: the dismiss animation, once, then the newest onDismiss. */
class DismissOnceAction(
    @JvmField val scope: CoroutineScope, @JvmField val dismissing: x2.c1_2<Any?>, @JvmField val progress: l1.c_2,
    @JvmField val onDismiss: x2.d3_2<*>,
) : () -> Unit {
    override fun invoke() = dismissOnce(scope, dismissing, progress, onDismiss)
}

/**
 * Inside dialogActionButton (kind 0): the button's [content] in a row with [padding], under a [color] wash whose
 * alpha is the animated [pressAlpha] (the press highlight).
 */
class DialogButtonContent(
    @JvmField val color: Long, @JvmField val interactionSource: r1.l, @JvmField val padding: t1.q1_2?,
    @JvmField val content: f3.s_2, @JvmField val pressAlpha: State<Float>, @JvmField val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) = ComposeBridge.call(composer as Composer, changed as Int) {
        Row(
            Modifier.clip(androidx.compose.foundation.shape.RoundedCornerShape(10.dp))
                .background(Color(color.toULong()).copy(alpha = pressAlpha.value))
                .padding(padding ?: PaddingValues(horizontal = 12.dp)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content is lowered (an f3.s_2 taking the row's scope): called as a composable lambda, not cast to a
            // Kotlin function type, whose arity check refuses it.
            content.invoke(this, currentComposer, 0)
        }
    }
}
