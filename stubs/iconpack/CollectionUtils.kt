// Stand-in: a Material icon under the invented holder iconpack.CollectionUtils (app.ui.ContentLambda): bellOff() is
// Icons.Filled.NotificationsOff (the muted bell beside ChatIcon.bell()).
package iconpack

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.ui.graphics.vector.ImageVector

object CollectionUtils {
    @JvmStatic fun bellOff(): ImageVector = Icons.Filled.NotificationsOff
}
