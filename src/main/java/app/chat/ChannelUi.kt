@file:JvmName("ChannelUiKt")

package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A settings card's section title (SettingsCardContent's "Profile color", ContentRenderer3's field title). */
@Composable
@JvmName("ColorSettingSection")
fun ColorSettingSection(title: String, textColor: Color, @Suppress("UNUSED_PARAMETER") hintColor: Color) {
    Text(title, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * The profile colours to pick from, the avatar gradients (AvatarColors); the picked one's index goes
 * to [selection] and is ringed. Without a selection state the swatches only show.
 */
@Composable
fun FlowRowScope.ProfileColorOptions(selection: MutableState<Any?>?) {
    AvatarColors.gradientColors.forEachIndexed { index, (start, end) ->
        val picked = selection?.value == index
        Box(
            Modifier.size(36.dp).clip(CircleShape)
                .background(Brush.linearGradient(listOf(Color(start.a.toULong()), Color(end.a.toULong()))))
                .border(if (picked) 3.dp else 0.dp, if (picked) Color.White else Color.Transparent, CircleShape)
                .clickable(enabled = selection != null) { selection?.value = index },
        )
    }
}

/** The channel header's colour presets by their stored index (FlagSetter clamps a picked index to them). */
@JvmField
val colorPresets: List<ChannelHeaderBackgroundSpec> = channelColorSchemes

/**
 * The emoji a channel's appearance icon is picked from (ProfileIconPicker); the first is the default (SnapshotListener's
 * 📈), the rest the app's own sticker emoji (EmojiCatalog's built-ins).
 */
@JvmField
val iconEmojis: List<String> = (listOf("📈") + app.emoji.EmojiCatalog.builtInStickers.map { it.emoji }).distinct()

/**
 * The emoji picker in a channel's appearance sheet (PatternStatusContent): [iconEmojis] in rows, the one the channel
 * shows now ([current]) ringed, under a title that says whether the status or the background pattern is picked; a tap
 * hands the emoji to [onPick], which stores it and closes the sheet.
 */
fun ProfileIconPicker(current: String, isStatus: Boolean, onPick: Function1<String, Unit>, composer: androidx.compose.runtime.Composer, changed: Int) {
    x2.ComposeBridge.call(composer, 0) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(if (isStatus) "Status emoji" else "Pattern emoji", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            androidx.compose.foundation.layout.FlowRow(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)) {
                iconEmojis.forEach { emoji ->
                    val picked = emoji == current
                    Box(
                        Modifier.size(44.dp).clip(CircleShape).border(if (picked) 2.dp else 0.dp, if (picked) Color(0xFF3390EC) else Color.Transparent, CircleShape)
                            .clickable { onPick.invoke(emoji) },
                        contentAlignment = Alignment.Center,
                    ) { Text(emoji, fontSize = 24.sp) }
                }
            }
        }
    }
}

/**
 * A channel's profile as its appearance preview shows it (LabelledRowContent, ChannelAppearancePreview): a card
 * [width] dp wide and [heightRatio] of that high in [spec]'s gradient, the [title]'s initial on a round badge in
 * its accent, the title under it.
 */
fun ChannelProfileOrbit(spec: ChannelProfileColorSpec, title: String, width: Float, heightRatio: Float, modifier: Modifier?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
    x2.ComposeBridge.call(composer, 0) {
        val sized = (modifier ?: Modifier).let { if (width > 0f) it.width(width.dp) else it.fillMaxWidth() }
        Column(
            sized.aspectRatio(1f / heightRatio.coerceAtLeast(0.1f)).clip(RoundedCornerShape(16.dp))
                .background(Brush.linearGradient(listOf(spec.start, spec.end))),
            horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center,
        ) {
            Box(Modifier.size(56.dp).clip(CircleShape).background(spec.accent), contentAlignment = Alignment.Center) {
                Text(title.trim().take(1).uppercase(), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            }
            Text(title, Modifier.padding(top = 8.dp), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** A dot in [color] before the [content] slot (ChannelLabelSlot kind 0, ActionLambda4 mode 1). */
fun ColorDot(color: Long, content: f3.s_2, composer: androidx.compose.runtime.Composer, changed: Int) {
    x2.ComposeBridge.call(composer, 0) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(10.dp).clip(CircleShape).background(s3.colorOf(color)))
            Box(Modifier.padding(start = 8.dp).weight(1f)) {
                @Suppress("UNCHECKED_CAST")
                x2.ComposeBridge.Lowered { c, ch -> (content as Function2<Any?, Any?, Any?>).invoke(c, ch) }
            }
        }
    }
}

/** The channel's settings page (app.ui2.LambdaAdapter kind 9 restarts it): the "channel_settings" route's editor. */
@Composable
fun ChannelSettingsScreen(@Suppress("UNUSED_PARAMETER") channelId: String, viewModel: app.channel3.ChannelViewModel, onBack: () -> Unit) {
    app.navigation2.ChannelSettingsRoute(viewModel, {}, onBack)
}

/**
 * A channel's titled page (d2.LambdaDispatcher kind 6 restarts it with the title state's value), drawn plainly from its
 * values: a back row running [onBack] and the [title] (the channel's name while none is given); lowered callers call
 * it as `ChannelUiKt.ChannelTitlePage(title, viewModel, onBack, composer, changed)`.
 */
@Suppress("UNCHECKED_CAST")
fun ChannelTitlePage(
    title: String?, viewModel: app.channel3.ChannelViewModel?, onBack: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int,
) = x2.ComposeBridge.call(composer, changed) {
    val name = viewModel?.channelNameFlow?.collectAsState()?.value
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        androidx.compose.material3.TextButton(onClick = { onBack.invoke() }) { Text("Back") }
        Text(title ?: name.orEmpty(), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
    }
}
