/*
 * Scaffold-style content that lays out a full-size scrollable column with the given background and
 * the caller's padding. It stacks a settings block, a header, spacers, an optional notice, an
 * optional footer and bottom spacing, in that order. The enabled flag chooses between the notice
 * path and the footer path. The notice needs enabled false plus focused and hovered, while the
 * footer needs enabled true, so both never show at once. State values are read inside the column,
 * so their changes recompose it.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.handlers.ContextAction

class SearchBarContentLambda(
    private val key: Color,
    private val title: String,
    private val subtitle: String,
    private val enabled: Boolean,
    private val colors: ChannelHeaderStyle,
    private val onClick: Function0<Unit>,
    private val selectedState: MutableState<Boolean>,
    private val launcher: e.m_2,
    private val color1: Color,
    private val color2: Color,
    private val color3: Color,
    private val color4: Color,
    private val labelState: MutableState<Boolean>,
    private val textState: MutableState<String>,
    private val onResult: Function1<Any, Unit>,
    private val context: Context,
    private val elevation: Long,
    private val onDismiss: Function0<Unit>,
    private val onConfirm: Function0<Unit>,
    private val onCancel: Function0<Unit>,
    private val checkedState: MutableState<Boolean>,
    private val hintState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val dismissState: x2.c1_2<*>,
    private val supportingState: MutableState<String>,
    private val expandedState: MutableState<Boolean>,
    private val leadingIconState: MutableState<Boolean>,
    private val trailingIconState: MutableState<Boolean>,
    private val focusedState: MutableState<Boolean>,
    private val hoveredState: MutableState<Boolean>,
    private val selectedFlagState: MutableState<Boolean>,
    private val onLongClick: x2.c1_2<Boolean>,
    private val maxLinesState: MutableState<Int>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // The background is applied before the padding, so it also covers the padded area; the
        // scroll comes after the padding, so only the inner content scrolls.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(key, RectangleShape)
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            val isChecked = checkedState.value
            val hint = hintState.value
            val error = errorState.value
            // This is remembered with no keys, so it keeps the first dismissState even if a new
            // one is passed later.
            val onSelect = remember { StateAction(dismissState, 20) }
            val onLaunch = remember(selectedState, launcher) { LaunchAction(launcher, selectedState, 2) }
            ChannelSettings(title, subtitle, enabled, isChecked, colors, hint, error, onClick, onSelect, onLaunch)
            val label = textState.value
            val support = supportingState.value
            val checked = checkedState.value
            // Supporting text is passed only while checked. Otherwise the header gets an empty title.
            val support2 = if (checked) support else null
            // The header is shown expanded only when enabled is true, whatever expandedState
            // holds.
            val expanded = enabled && expandedState.value
            // The keys cover enabled, labelState and textState but not the two icon states the
            // action also captures.
            val onToggle = remember(enabled, labelState, textState) {
                HeaderToggleAction(enabled, textState, labelState, leadingIconState, trailingIconState)
            }
            // When checked is false, support2 is null and orEmpty turns it into "", so the header
            // always receives a non-null String.
            ChannelHeader(label, support2.orEmpty(), expanded, color1, color2, color3, color4, onToggle, onResult)
            ColumnSpacers(color1, color2, color4)
            // Because && short-circuits, focusedState is not read while enabled is true, and
            // hoveredState is not read while focused is false. States that are not read do not
            // trigger recomposition.
            if (!enabled && focusedState.value && hoveredState.value) {
                val selectedFlag = selectedFlagState.value
                val onOpen = remember(context) { ContextAction(context, selectedFlagState, 1) }
                // Like onSelect, this is remembered with no keys, so later onLongClick holders are
                // ignored.
                val onClose = remember { StateAction(onLongClick, 21) }
                ChannelNotice(selectedFlag, color1, color2, color3, color4, onOpen, onClose)
            }
            if (enabled) {
                val maxLines = maxLinesState.value
                ChannelFooter(elevation, maxLines, color1, color2, color3, color4, onDismiss, onConfirm, onCancel)
            }
            // A fixed 24 dp gap, then a spacer sized by navigationBarsPadding so the last content
            // clears the navigation bar.
            Spacer(Modifier.height(24.dp))
            Spacer(Modifier.navigationBarsPadding())
        }
    }
}
