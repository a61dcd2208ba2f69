// Stand-in: an R8-merged material-icons getter under the file name app.signal.keys.ChatIconsKt (defaultIcon =
// Icons.AutoMirrored.Filled.Chat, the default icon of app.chat.ToolbarContent, as icons.ChatIconSet's; video; painter =
// painterResource), handing on to material-icons-extended. Kotlin callers name the functions (a facade is no Kotlin name).
@file:JvmName("ChatIconsKt")
package app.signal.keys

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

fun defaultIcon(): ImageVector = Icons.AutoMirrored.Filled.Chat

/** "Selection options" (app.story.ComposeLambda3). */
fun selectionIcon(): ImageVector = Icons.Filled.Checklist

/** The video mark beside a "Video" label and on a video preview (app.chat.ChannelMenuContent 14, 15). */
fun video(): ImageVector = Icons.Filled.Videocam

/** ui's painterResource(id), lowered as (id, $changed, composer); r2.b_2.l is the same. */
fun painter(id: Int, changed: Int, composer: androidx.compose.runtime.Composer): androidx.compose.ui.graphics.painter.Painter =
    r2.b_2.l(id, changed, composer)
