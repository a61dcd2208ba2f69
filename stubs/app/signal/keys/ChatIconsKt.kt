// Stand-in: an R8-merged material-icons getter under the file name app.signal.keys.ChatIconsKt (defaultIcon =
// Icons.AutoMirrored.Filled.Chat, the default icon of app.chat.ToolbarContent, as icons.ChatIconSet's), handing on
// to material-icons-extended.
@file:JvmName("ChatIconsKt")
package app.signal.keys

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.ui.graphics.vector.ImageVector

fun defaultIcon(): ImageVector = Icons.AutoMirrored.Filled.Chat

/** "Selection options" (app.story.ComposeLambda3). */
fun selectionIcon(): ImageVector = Icons.Filled.Checklist
