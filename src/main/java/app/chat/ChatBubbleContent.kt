/*
 * Lays out a chat screen as a full-size box holding a lazy message list, with a translucent top
 * bar stacked over the list's upper edge. The list's top content padding leaves room under that
 * bar, and its bottom padding comes from the host's padding values. Every message row comes from
 * chatItems, which receives the shared state holders and colors exactly as they arrive here.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.story.LayoutScope
import app.story.blurSource

/**
 * The same layoutScope is given both to the list's blurSource modifier and to GlassPanel as its
 * state, and onBack reaches only the top bar.
 */
@Composable
internal fun ChatBubbleContent(
    padding: PaddingValues,
    layoutScope: LayoutScope,
    topInset: Float,
    darkTheme: Boolean,
    widthTracker: AnchorWidthTracker,
    density: Density,
    colorSpec: ChannelProfileColorSpec,
    selectedState: MutableState<Any?>,
    itemsState: State<Any?>,
    ownerUid: String,
    partnerUid: String,
    draftState: MutableState<Any?>,
    accentColor: Long,
    textColor: Long,
    secondaryTextColor: Long,
    expandedState: MutableState<Any?>,
    surfaceColor: Long,
    dialogState: MutableState<Any?>,
    onBack: () -> Unit,
) {
    // Children default to the top-start corner, but the panel overrides this with its own
    // TopCenter alignment.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // With topInset 24, for example, the first item starts 24 + 72 = 96 dp from the top. There
        // are 14 dp side margins, 24 dp below the last item, and 14 dp between items.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = padding.calculateBottomPadding())
                .blurSource(layoutScope),
            contentPadding = PaddingValues(14.dp, (topInset + 72).dp, 14.dp, 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Every state holder and color is forwarded unchanged, so reads and writes of
            // selection, draft, expansion and dialog state happen inside chatItems.
            chatItems(
                darkTheme,
                widthTracker,
                density,
                colorSpec,
                selectedState,
                ownerUid,
                itemsState,
                partnerUid,
                draftState,
                accentColor,
                textColor,
                secondaryTextColor,
                expandedState,
                surfaceColor,
                dialogState,
            )
        }
        // Translucent top bar drawn over the blurred list
        GlassPanel(
            state = layoutScope,
            darkTheme = darkTheme,
            shape = RoundedCornerShape(0),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .zIndex(20f),
            borderWidth = 2.dp,
            containerColor = if (darkTheme) Color(0xFF17212B) else Color.White,
            tintColor = (if (darkTheme) Color(0xFF17212B) else Color.White).copy(alpha = if (darkTheme) 0.7f else 0.82f),
            borderColor = Color.Transparent,
            blurRadius = 26,
            noiseFactor = 0.02f,
        ) {
            // zIndex 20 on the panel keeps this bar drawn above the list as it scrolls underneath.
            ChatTopBar(onBack, accentColor)
        }
    }
}
