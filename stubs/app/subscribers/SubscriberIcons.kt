// Stand-in: the subscribers icon getter (a material-icons vector) under the look-alike name
// app.subscribers.subscribersIcon: Icons.Outlined.Person, the icon ChannelScreen's subscribers row shows.
package app.subscribers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.ui.graphics.vector.ImageVector

fun subscribersIcon(): ImageVector = Icons.Outlined.Person
