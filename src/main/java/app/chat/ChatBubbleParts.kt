package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.avatar.HazeChildContent
import app.state2.ReadableState
import app.story.LayoutScope

// The pieces ChatBubbleContent (the channel appearance page under its glass bar) calls.

/**
 * ChatBubbleContent's list: the appearance list's rows, LazyColumnContentLambda (the same 15 values in the
 * same order); colours come as packed Color values, the states as the screen holds them.
 */
@Suppress("UNCHECKED_CAST")
internal fun LazyListScope.chatItems(
    darkTheme: Boolean, widthTracker: AnchorWidthTracker, density: Density, colorSpec: ChannelProfileColorSpec,
    selectedState: MutableState<Any?>, ownerUid: String, itemsState: State<Any?>, partnerUid: String,
    draftState: MutableState<Any?>, accentColor: Long, textColor: Long, secondaryTextColor: Long,
    expandedState: MutableState<Any?>, surfaceColor: Long, dialogState: MutableState<Any?>,
) = LazyColumnContentLambda(
    darkTheme, widthTracker, i5.DensityJoin.wrap(density), colorSpec,
    x2.MutableStateJoin(selectedState as MutableState<String>), ownerUid,
    object : ReadableState<String?> { override val value: String? get() = itemsState.value as String? },
    partnerUid, x2.MutableStateJoin(draftState as MutableState<String>),
    Color(accentColor.toULong()), Color(textColor.toULong()), Color(secondaryTextColor.toULong()),
    expandedState as MutableState<Boolean>, Color(surfaceColor.toULong()), dialogState as MutableState<Boolean>,
).invoke(this)

/**
 * The glass bar over a blurred list: app.avatar's HazeChildContent on [state], as its lowered twin
 * (ProgressLambda) calls it: [containerColor] and [tintColor] its two fills, [borderColor] its background,
 * [borderWidth] and [blurRadius] in dp, the blur scale and overlay shape left to their defaults.
 */
@Composable
internal fun GlassPanel(
    state: LayoutScope, darkTheme: Boolean, shape: Shape, modifier: Modifier, borderWidth: Dp, containerColor: Color,
    tintColor: Color, borderColor: Color, blurRadius: Int, noiseFactor: Float, content: @Composable () -> Unit,
) {
    val block = f3.s_2({ _: Any?, c: x2.s_2, ch: Int -> x2.ComposeBridge.call(c, ch, content) }, true, -1207281743)
    x2.ComposeBridge.Lowered { composer, _ ->
        HazeChildContent(
            state, darkTheme, s3.ShapeJoin.wrap(shape), l3.ModifierJoin.wrap(modifier), borderWidth.value,
            s3.w_2(containerColor.value.toLong()), s3.w_2(tintColor.value.toLong()), borderColor.value.toLong(), 0f,
            blurRadius.toFloat(), noiseFactor, null, block, composer, 0, 0, 0x100 or 0x800,
        )
    }
}

/** The glass bar's row: the back arrow in [accentColor], which calls [onBack]. */
@Composable
internal fun ChatTopBar(onBack: () -> Unit, accentColor: Long) {
    Box(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp), contentAlignment = Alignment.CenterStart) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color(accentColor.toULong()))
        }
    }
}
