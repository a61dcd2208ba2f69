/*
 * Draws a chat screen header row below the status bar: a round back button on the left, a centered
 * pill with title, optional subtitle and timestamp, and a fixed square slot on the right. Both
 * round shapes use BlurSurface over avatarImage when it is present, and a plain bordered Surface
 * otherwise. The row width, read from the BoxWithConstraints scope, sets caps on the pill and its
 * text column. A non-null onClick makes the pill pressable, with a shrinking spring animation.
 */
package app.chat

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import blur.BlurState
import components.BlurSurface
import kotlinx.coroutines.launch

/**
 * Holds every value the header draws with. Callers must call Content inside a BoxWithConstraints
 * scope, since it reads maxWidth from it.
 */
class ChatHeaderLayout(
    private val compact: Boolean,
    private val avatarImage: BlurState?,
    private val isSelected: Boolean,
    private val borderWidth: Dp,
    private val primaryColor: Color,
    private val accentColor: Color,
    private val tintColor: Color,
    private val containerColor: Color,
    private val title: String?,
    private val fallbackTitle: String,
    private val icon: () -> Unit,
    private val iconTint: Color,
    private val onClick: (() -> Unit)?,
    private val subtitle: String,
    private val timestamp: String,
    private val badgeColor: Color,
    private val textColor: Color,
    private val trailingContent: (@Composable () -> Unit)?,
) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        val horizontalPadding = 10.dp
        val circleSize = 48.dp
        val avatarEndPadding = 7.dp
        val rowStartPadding = if (compact) 5.dp else 14.dp
        val titleEndPadding = 18.dp
        val textStartPadding = if (compact) 47.dp else 0.dp

        // Calculate max width for text content
        val containerWidth = maxWidth
        // Takes the side padding, the back button and trailing slot circles, and both spacers away
        // from the row width. Example: at a 360dp width, 360 − 20 − 96 − 7 − 7 = 230dp.
        val availableWidth = containerWidth - (horizontalPadding * 2) - (circleSize * 2) - avatarEndPadding - avatarEndPadding
        // Floors the cap at 120dp. Below a 250dp row, the weighted Box is narrower than that, and
        // its own width then bounds the pill.
        val maxTextWidth = availableWidth.coerceAtLeast(120.dp)
        // The text column cap is what stays inside the pill after the row paddings, never below
        // 56dp. At 230dp, regular mode gives 230 − 14 − 18 − 0 = 198dp and compact mode gives 230
        // − 5 − 18 − 47 = 160dp.
        val textColumnWidth = (maxTextWidth - rowStartPadding - titleEndPadding - textStartPadding).coerceAtLeast(56.dp)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(horizontal = horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With an avatar image, the back button is a blurred circle over it. Otherwise it is a
            // plain Surface in containerColor, with a 1dp tintColor border and borderWidth as
            // shadow elevation. The pill below makes the same choice.
            if (avatarImage != null) {
                BlurSurface(
                    avatarImage,
                    isSelected,
                    CircleShape,
                    Modifier.size(circleSize),
                    borderWidth,
                    primaryColor,
                    accentColor,
                    blurRadius = 26,
                    noiseAlpha = 0.02f,
                ) {
                    // The back button calls icon, not onClick, so it still acts when the header
                    // itself is not clickable.
                    IconButton(onClick = icon) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = iconTint)
                    }
                }
            } else {
                Surface(
                    modifier = Modifier.size(circleSize),
                    shape = CircleShape,
                    color = containerColor,
                    shadowElevation = borderWidth,
                    border = BorderStroke(1.dp, tintColor),
                ) {
                    IconButton(onClick = icon) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = iconTint)
                    }
                }
            }
            Spacer(modifier = Modifier.width(avatarEndPadding))
            val titleText = title ?: fallbackTitle
            // The weight gives the pill box whatever row width the two 48dp circles and their
            // spacers leave. Since both sides are equally wide, centering here centers the pill on
            // the row.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                val scope = rememberCoroutineScope()
                // Lets the remembered click handler call the latest onClick after recomposition
                // without being rebuilt.
                val currentOnClick = rememberUpdatedState(onClick)
                // Stays true from a tap until the launched coroutine has run onClick, so the pill
                // keeps its pressed scale even if the press ends sooner.
                var tapped by remember { mutableStateOf(false) }
                // Press feedback runs only while the header is clickable
                val pressProgress by animateFloatAsState(
                    targetValue = if (onClick != null && (isPressed || tapped)) 1f else 0f,
                    animationSpec = spring(dampingRatio = 0.58f, stiffness = 650f),
                    label = "chat-header-press",
                )
                // Marks the tap, then calls onClick from a coroutine and clears the mark
                // afterwards. If onClick is null by then, nothing is called, but the mark is still
                // cleared.
                val handleClick: () -> Unit = remember(currentOnClick, scope) {
                    {
                        tapped = true
                        scope.launch {
                            currentOnClick.value?.invoke()
                            tapped = false
                        }
                    }
                }
                val pillShape = RoundedCornerShape(50)
                val pillModifier = Modifier
                    .height(circleSize)
                    .widthIn(max = maxTextWidth)
                    .graphicsLayer {
                        // Scales the pill from 1 down to 0.96 as pressProgress goes from 0 to 1.
                        // The underdamped spring lets it overshoot on the way back.
                        val scale = 1f - 0.04f * pressProgress
                        scaleX = scale
                        scaleY = scale
                    }
                    .then(
                        if (onClick != null) {
                            // No indication is drawn, so the scale animation is the only press
                            // feedback. The shared interactionSource feeds isPressed above.
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = handleClick,
                            )
                        } else {
                            Modifier
                        }
                    )
                // Built once as a lambda, so both surface branches render the same text row.
                val titleContent: @Composable () -> Unit = {
                    Row(
                        modifier = Modifier
                            .height(circleSize)
                            .padding(start = rowStartPadding, end = titleEndPadding),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Caps the text column so long titles ellipsize while the timestamp keeps
                        // its place at the end of the row.
                        Column(modifier = Modifier.widthIn(max = textColumnWidth)) {
                            Text(
                                text = titleText,
                                color = textColor,
                                fontSize = 16.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            // Compact mode shows only the title and leaves out the subtitle line.
                            if (!compact) {
                                Text(
                                    text = subtitle,
                                    color = badgeColor,
                                    fontSize = 13.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                        // The timestamp sits right after the capped column, on one line.
                        Text(text = timestamp, color = badgeColor, fontSize = 12.sp, maxLines = 1)
                    }
                }
                if (avatarImage != null) {
                    BlurSurface(
                        avatarImage,
                        isSelected,
                        pillShape,
                        pillModifier,
                        borderWidth,
                        primaryColor,
                        accentColor,
                        blurRadius = 26,
                        noiseAlpha = 0.02f,
                    ) {
                        titleContent()
                    }
                } else {
                    Surface(
                        modifier = pillModifier,
                        shape = pillShape,
                        color = containerColor,
                        shadowElevation = borderWidth,
                        border = BorderStroke(1.dp, tintColor),
                    ) {
                        titleContent()
                    }
                }
            }
            Spacer(modifier = Modifier.width(avatarEndPadding))
            // The slot keeps its 48dp size even when trailingContent is null, which keeps both
            // sides of the row equal.
            Box(modifier = Modifier.size(circleSize), contentAlignment = Alignment.Center) {
                trailingContent?.invoke()
            }
        }
    }
}
