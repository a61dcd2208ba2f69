/*
 * Draws a browser-style address bar that switches on the editing flag between an editable
 * single-line field with a clear button and a tappable title-and-URL readout with refresh and
 * open-in-browser buttons. It holds no state of its own. Text, loading flag, progress and every
 * action come in through the constructor, and each user action goes back out through a callback.
 * One full-width Box stacks a top highlight, the control row and a bottom progress strip, with
 * tints picked from the dark flag.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.OpenInBrowser
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.scaledFontSize

/**
 * invoke reads the constructor values directly, so the bar changes only when the caller builds it
 * again with new values; the caller owns every piece of state shown here.
 */
class AddressBarContent(private val dark: Boolean, private val onBack: () -> Unit, private val editing: Boolean, private val keyboardController: SoftwareKeyboardController?, private val onGo: () -> Unit, private val textColor: Color, private val focusRequester: FocusRequester, private val addressText: String, private val onAddressChange: (String) -> Unit, private val onClear: () -> Unit, private val onAddressClick: () -> Unit, private val onRefresh: () -> Unit, private val onOpenInBrowser: () -> Unit, private val iconTint: Color, private val secondaryTextColor: Color, private val title: String, private val url: String, private val isLoading: Boolean, private val progressState: State<Float>) {@Composable operator fun invoke(scope: BoxScope) {
    // The outer Box lets the progress strip below align to BottomStart on top of the row instead
    // of being placed after it.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Soft fade along the top edge of the bar
        Box(modifier = Modifier.fillMaxWidth(1f).height(18.dp).background(Brush.verticalGradient(
            if (dark) listOf(Color.White.copy(alpha = 0.045f), Color.Transparent)
            else listOf(Color.White.copy(alpha = 0.34f), Color.Transparent))))
        Row(modifier = Modifier.fillMaxWidth().padding(start = 4.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically,) {
            GlassIconButton(content = { Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = iconTint) }, contentDescription = "Back", onClick = onBack)
            Spacer(Modifier.width(3.dp))
            // The 31dp badge uses a faint white tint on dark backgrounds and a faint black tint on
            // light ones, so it stays visible in both themes.
            Box(modifier = Modifier.size(31.dp).clip(RoundedCornerShape(10.dp)).background(if (dark) Color.White.copy(alpha = 0.08f) else Color.Black.copy(alpha = 0.045f), RectangleShape), contentAlignment = Alignment.Center,) {
                // The badge icon shows whether the bar is in edit mode: Search while editing,
                // Language otherwise.
                Icon(if (editing) Icons.Filled.Search else Icons.Filled.Language, contentDescription = null, modifier = Modifier.size(18.dp), tint = Color(0xFF2AABEE))
            }
            Spacer(Modifier.width(9.dp))
            // Only one branch is composed at a time, so the text field and the title readout are
            // never both on screen.
            if (editing) {
                // Hides the keyboard before running the go action
                val goAction: KeyboardActionScope.() -> Unit = remember(keyboardController, onGo) { { keyboardController?.hide(); onGo() } }
                // The field is fully controlled. It shows addressText, and a keystroke only
                // appears once the caller passes the new text from onAddressChange back in.
                // weight(1f) gives it all the row width left after the badge and buttons.
                BasicTextField(value = addressText,
                    onValueChange = onAddressChange,
                    modifier = Modifier.weight(1f).focusRequester(focusRequester),
                    textStyle = TextStyle(color = textColor, fontSize = 15.sp, lineHeight = 18.sp, platformStyle = PlatformTextStyle(includeFontPadding = false)),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
                    keyboardActions = KeyboardActions(onGo = goAction),
                    singleLine = true,
                    cursorBrush = SolidColor(Color(0xFF2AABEE)),
                    decorationBox = { innerTextField -> Box(contentAlignment = Alignment.CenterStart) { innerTextField() } })
                // onClear only reports the tap; the field keeps addressText until the caller
                // supplies a different value.
                GlassIconButton(content = { Icon(Icons.Filled.Close, contentDescription = null, tint = iconTint) }, contentDescription = "Clear address", onClick = onClear)
            } else {
                // Remembering the interaction source keeps it stable across recompositions.
                // Together with indication = null, the title area reacts to taps without showing a
                // ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Tapping anywhere in the title column calls onAddressClick; switching to edit
                // mode is left to the caller through the editing flag.
                Column(modifier = Modifier.weight(1f).clip(RoundedCornerShape(10.dp)).clickable(interactionSource = interactionSource, indication = null, onClick = onAddressClick), verticalArrangement = Arrangement.Center,) {
                    // A blank title falls back to the URL. For example, a title of "" or "  "
                    // shows url on both lines.
                    Text(text = if (title.isBlank()) url else title,
                        color = textColor,
                        fontSize = 14.5.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
                    // The second line always shows the raw url in the secondary colour, with its
                    // size taken from scaledFontSize.
                    Text(
                        text = url,
                        color = secondaryTextColor,
                        fontSize = scaledFontSize(Modifier, 1),
                        lineHeight = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
                    )
                }
                Spacer(Modifier.width(3.dp))
                // While loading, the icon changes to Close, but the description stays "Refresh"
                // and the same onRefresh callback fires. Whether a tap stops or reloads is decided
                // by the caller.
                GlassIconButton(content = { Icon(if (isLoading) Icons.Filled.Close else Icons.Filled.Refresh, contentDescription = null, tint = iconTint) }, contentDescription = "Refresh", onClick = onRefresh)
                GlassIconButton(content = { Icon(Icons.Filled.OpenInBrowser, contentDescription = null, tint = iconTint) }, contentDescription = "Open in browser", onClick = onOpenInBrowser)
            }
        }
        // The 2dp track always spans the full width with rounded bottom corners. Its faint tint
        // marks the strip even when nothing is loading.
        Box(modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth(1f).height(2.dp).clip(RoundedCornerShape(bottomEnd = 19.dp, bottomStart = 19.dp)).background(if (dark) Color.White.copy(alpha = 0.04f) else Color.Black.copy(alpha = 0.03f), RectangleShape),) {
            // Reading progressState.value here makes the bar recompose as progress changes. A
            // value of 0.01 is drawn at 0.025 of the width, and 0.6 at 60%.
            if (isLoading) {
                // Loading progress bar, never narrower than 2.5%
                Box(modifier = Modifier.fillMaxWidth(progressState.value.coerceAtLeast(0.025f)).height(2.dp)
                    .background(Brush.horizontalGradient(listOf(Color(0xFF2AABEE), Color(0xFF65C7FF), Color(0xFFA88CFF)))))
            }
        }
    }
}}
