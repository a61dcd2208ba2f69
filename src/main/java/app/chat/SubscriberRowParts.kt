package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.emoji.SubscriberItem
import x2.ComposeBridge

/**
 * The pieces that a subscriber row (ProfileHeader) and its menu (DropdownMenuContent) name: the avatar, the shown
 * name, and the menu's icons and labels, which are ContentLambda4's cases 14 to 18 ("Subscriber actions" icon,
 * "Message" with the chat icon, "Ban subscriber" with the block icon).
 */

/** The subscriber's name as the row shows it: the display name, else the username, else "Calluna user" (as app.call's). */
fun displayNameOf(item: SubscriberItem): String =
    item.displayName.ifBlank { item.username }.ifBlank { "Calluna user" }

/** The row's 44dp avatar (the divider under it starts at 14 + 44 + 10 = 68dp): the photo, else the name's initials. */
fun ProfileAvatar(name: String, photoUrl: String?, composer: Composer, changed: Int) =
    ChatMessageUtils.MessageAvatar(photoUrl, false, name, 44f, composer, changed, 0)

@Suppress("UNCHECKED_CAST")
private fun piece(kind: Int): @Composable () -> Unit = { ComposeBridge.Lowered(ContentLambda4(kind) as Function2<x2.s_2, Int, Unit>) }

/** The row's menu button content: the muted "Subscriber actions" icon. */
val menuButtonIcon: @Composable () -> Unit = piece(14)

/** The menu's first item, "Message", and its chat icon. */
val selectItemText: @Composable () -> Unit = piece(15)
val selectItemIcon: @Composable () -> Unit = piece(16)

/** The menu's second item, "Ban subscriber", and its block icon (both in the theme's error colour). */
val secondItemText: @Composable () -> Unit = piece(17)
val secondItemIcon: @Composable () -> Unit = piece(18)
