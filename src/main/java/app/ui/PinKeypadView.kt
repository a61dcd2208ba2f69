/*
 * Builds the PIN lock screen in Compose: a logo or animated lock, two title texts, an optional
 * shaking message and a keypad of four rows. Digit keys and action buttons report presses through
 * callbacks that PinLockView forwards to onDigit, onDelete and onBiometric. When enterPinSize
 * becomes non-null, the screen hides the keyboard and calls onCancelButton. It then animates
 * revealProgress over 600 ms, which drives both the lock drawing and the keypad fade, and only
 * then calls onEnterPin. Digit keys and action buttons share the same press feedback and a
 * staggered entrance animation.
 */
@file:JvmName("PinKeypadView")
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quatetix.messenger.R
import kotlinx.coroutines.delay

// Letters printed under each digit key, indexed by the digit.
@JvmField
val keyLetters = listOf("+", "", "ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ")

/**
 * Circular button with no ripple. Pressing fills it with pressedColor and shrinks it to 0.9 over
 * 65 ms, and release springs it back to 1. Its 126 ms entrance delay matches digit 0, so the whole
 * bottom row appears together.
 */
@JvmName("PinActionButton")
@Composable
fun PinActionButton(
    size: Dp,
    description: String,
    pressedColor: Color,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The same source is passed to clickable and read for pressed state, so the visual press
    // follows the click handling exactly.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val pressScale by animateFloatAsState(
        targetValue = if (pressed) 0.9f else 1f,
        animationSpec = if (pressed) tween(65) else spring(dampingRatio = 0.62f, stiffness = 650f),
        label = "pin-action-press"
    )
    // graphicsLayer comes before clip and background, so the scale shrinks the circle together
    // with its fill.
    Box(
        modifier = Modifier
            .size(size)
            .entranceAnimation(126)
            .graphicsLayer {
                scaleX = pressScale
                scaleY = pressScale
            }
            .clip(CircleShape)
            .background(if (pressed) pressedColor else Color.Transparent)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick
            )
            .semantics { contentDescription = description },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Shows the digit and, from keyLetters, its letters. digit must be 0..9, or the keyLetters lookup
 * throws. Press feedback matches PinActionButton, but the resting fill is keyColor instead of
 * transparent.
 */
@Composable
@JvmName("PinDigitKey")
fun PinDigitKey(
    digit: Int,
    size: Dp,
    textColor: Color,
    keyColor: Color,
    keyPressedColor: Color,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val pressScale by animateFloatAsState(
        targetValue = if (pressed) 0.9f else 1f,
        animationSpec = if (pressed) tween(65) else spring(dampingRatio = 0.62f, stiffness = 650f),
        label = "pin-key-press"
    )
    // Digits 1 to 9 wait 0 to 112 ms in 14 ms steps, so digit 5 waits 56 ms. Digit 0 waits 126 ms,
    // one step after 9.
    Column(
        modifier = Modifier
            .size(size)
            // Keys appear one after another, 1 first and 0 last.
            .entranceAnimation(if (digit == 0) 126 else (digit - 1) * 14)
            .graphicsLayer {
                scaleX = pressScale
                scaleY = pressScale
            }
            .clip(CircleShape)
            .background(if (pressed) keyPressedColor else keyColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick
            )
            .semantics { contentDescription = digit.toString() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = digit.toString(),
            color = textColor,
            fontSize = 30.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 32.sp
        )
        // Key 1 has an empty entry, so it shows only its number; every other key shows its letters
        // under the digit.
        if (keyLetters[digit].isNotEmpty()) {
            Text(
                text = keyLetters[digit],
                color = textColor,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 12.sp
            )
        }
    }
}

/**
 * Draws an 8 dp dot: a 1 dp ring whose centre fills when visible. Each change of visible restarts
 * the effect and cancels any running one. When showing, the fill finishes first, and only then
 * does the dot pop from 1.3x back to its normal size.
 */
@Composable
fun StatusMarker(
    visible: Boolean,
    color: Color
) {
    val scale = remember { Animatable(1f) }
    val fill = remember { Animatable(0f) }
    LaunchedEffect(visible) {
        fill.animateTo(if (visible) 1f else 0f)
        if (visible) {
            scale.snapTo(1.3f)
            scale.animateTo(1f)
        }
    }
    Canvas(modifier = Modifier.size(8.dp)) {
        // At scale 1 the radius is 4 dp on the 8 dp canvas; the pop briefly raises it to 5.2 dp.
        val radius = size.minDimension / 2f * scale.value
        drawCircle(color = color, radius = radius, style = Stroke(width = 1.dp.toPx()))
        drawCircle(color = color, radius = radius * fill.value)
    }
}

/** StatusMarker in the form Java calls (app.ui.ContentLambda kind 0): [color] a packed Color. */
fun PinStatusAnimation(visible: Boolean, color: Long, composer: androidx.compose.runtime.Composer, changed: Int) =
    x2.ComposeBridge.call(composer, changed) { StatusMarker(visible, s3.colorOf(color)) }

/**
 * title and subtitle are string resource ids. A non-null enterPinSize starts the unlock sequence,
 * and its value is passed to both onCancelButton and onEnterPin.
 */
@Composable
fun PinLockView(
    isDark: Boolean,
    title: Int,
    subtitle: Int,
    showBack: Boolean,
    showSearch: Boolean,
    isRevealing: Boolean,
    message: String,
    shakeTrigger: Int,
    onDigit: (Int) -> Unit,
    onDelete: () -> Unit,
    onBiometric: () -> Unit,
    enterPinSize: Long?,
    onEnterPin: (Long) -> Unit,
    onCancelButton: (Long) -> Unit
) {
    val appName = "ORBITEL"
    val logoRes = R.drawable.ic_logo
    val shakeOffset = remember { Animatable(0f) }
    val revealProgress = remember { Animatable(0f) }
    // The unlock effect is keyed only on enterPinSize. These wrappers let it call the newest
    // callbacks without restarting when the parent passes new lambdas.
    val currentOnEnterPin by rememberUpdatedState(onEnterPin)
    val currentOnCancelButton by rememberUpdatedState(onCancelButton)
    val keyboardController = LocalSoftwareKeyboardController.current
    val isUnlocking = enterPinSize != null
    val background = Color(if (isDark) 0xFF1B2035.toInt() else 0xFFFFFFFF.toInt())
    val contentColor = if (isDark) Color.White else Color(0xFF1B2035)
    val secondaryTextColor = Color(if (isDark) 0xFFE3E1EA else 0xFF5F6475)
    val errorColor = Color(if (isDark) 0xFFFFB4AB else 0xFFB3261E)
    val keyColor = Color(if (isDark) 0xFF52566F else 0xFFE3E7F2)
    val keyPressedColor = Color(if (isDark) 0xFF72758E else 0xFFCBD3E3)
    // Action buttons press to a translucent tint of the text colour: 12% alpha in dark mode and 8%
    // in light.
    val actionPressedColor = contentColor.copy(alpha = if (isDark) 0.12f else 0.08f)

    // If enterPinSize changes or the view leaves composition during the 600 ms animation, the
    // coroutine is cancelled and onEnterPin is not called for the old value. A null value resets
    // the reveal to 0 at once.
    LaunchedEffect(enterPinSize) {
        if (enterPinSize == null) {
            revealProgress.snapTo(0f)
            return@LaunchedEffect
        }
        keyboardController?.hide()
        currentOnCancelButton(enterPinSize)
        revealProgress.animateTo(1f, tween(600))
        currentOnEnterPin(enterPinSize)
    }

    val density = LocalDensity.current
    // A trigger of 0 is skipped, so the first composition does not shake. Each new non-zero value
    // restarts the shake: it snaps the message 12 dp right, and a weak spring (damping 0.2) swings
    // it back and forth until it settles at 0.
    LaunchedEffect(shakeTrigger) {
        if (shakeTrigger != 0) {
            shakeOffset.snapTo(12f)
            shakeOffset.animateTo(0f, spring(dampingRatio = 0.2f, stiffness = 800f))
        }
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(background)
            .safeDrawingPadding()
            .padding(horizontal = 24.dp)
    ) {
        val keyGap = 16.dp
        // Three keys and two gaps must fit the width, and a key may take at most an eighth of the
        // height. For example, 312 dp by 640 dp gives min(93.3, 80) = 80 dp.
        val keySize = minOf((maxWidth - keyGap * 2) / 3, maxHeight / 8)
        // Reading shakeOffset.value here recomposes on every frame of the shake. The offset is
        // kept in dp and converted to pixels for translationX.
        val shakePx = with(density) { shakeOffset.value.dp.toPx() }
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The screen background is passed as the accent colour, so the keyhole is painted in
            // the screen colour over the lock body. A new drawer is built with the current
            // revealProgress on each recomposition.
            if (isRevealing) {
                Canvas(
                    modifier = Modifier.size(64.dp),
                    onDraw = LockIconDrawer(revealProgress.value, contentColor, background)
                )
            } else {
                Image(
                    painter = painterResource(logoRes),
                    contentDescription = appName,
                    modifier = Modifier.size(64.dp)
                )
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(title),
                color = contentColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(subtitle),
                color = secondaryTextColor,
                fontSize = 14.sp
            )
            // Only the message moves with the shake. An empty message adds neither the text nor
            // its spacer.
            if (message.isNotEmpty()) {
                Spacer(Modifier.height(8.dp))
                Text(
                    text = message,
                    color = errorColor,
                    fontSize = 14.sp,
                    modifier = Modifier.graphicsLayer { translationX = shakePx }
                )
            }
            Spacer(Modifier.height(32.dp))
            Column(
                modifier = Modifier.graphicsLayer {
                    // While unlocking, the keypad fades from fully visible at reveal 0 to
                    // invisible at 1; otherwise it stays opaque whatever revealProgress holds.
                    alpha = if (isUnlocking) 1f - revealProgress.value else 1f
                },
                verticalArrangement = Arrangement.spacedBy(keyGap),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                for (row in 0 until 3) {
                    Row(horizontalArrangement = Arrangement.spacedBy(keyGap)) {
                        for (column in 1..3) {
                            // row * 3 + column lays out 1-3, 4-6 and 7-9 from the top.
                            val digit = row * 3 + column
                            PinDigitKey(digit, keySize, contentColor, keyColor, keyPressedColor) {
                                onDigit(digit)
                            }
                        }
                    }
                }
                // Key-sized spacers stand in for a hidden action button, keeping 0 centred under
                // 8.
                Row(horizontalArrangement = Arrangement.spacedBy(keyGap)) {
                    // When showSearch is true, the left slot holds the button that calls
                    // onBiometric.
                    if (showSearch) {
                        PinActionButton(keySize, "Biometric unlock", actionPressedColor, onBiometric) {
                            Text(text = "\u25C9", color = contentColor, fontSize = 22.sp)
                        }
                    } else {
                        Spacer(Modifier.size(keySize))
                    }
                    PinDigitKey(0, keySize, contentColor, keyColor, keyPressedColor) {
                        onDigit(0)
                    }
                    if (showBack) {
                        PinActionButton(keySize, "Delete", actionPressedColor, onDelete) {
                            Text(text = "\u232B", color = contentColor, fontSize = 22.sp)
                        }
                    } else {
                        Spacer(Modifier.size(keySize))
                    }
                }
            }
        }
    }
}

// Fades the element in and lifts it into place after the given delay.
@Composable
fun Modifier.entranceAnimation(delayMillis: Int = 0, offset: Dp = 14.dp): Modifier {
    // LaunchedEffect(Unit) runs once when the element enters composition, so recomposition does
    // not replay the entrance. Halfway through, with the default 14 dp offset, the element sits 7
    // dp below its place at half alpha.
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        delay(delayMillis.toLong())
        progress.animateTo(1f)
    }
    return graphicsLayer {
        alpha = progress.value
        translationY = (1f - progress.value) * offset.toPx()
    }
}
