// Stand-in: the administrators icon getter (a material-icons vector) under the look-alike name
// app.admins.administratorsIcon: Icons.Outlined.Star, the icon ChannelScreen's administrators row shows.
package app.admins

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Star
import androidx.compose.ui.graphics.vector.ImageVector

fun administratorsIcon(): ImageVector = Icons.Outlined.Star
