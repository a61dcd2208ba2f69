// Stand-in: an R8-merged holder under the readable name d0.ImageVectors: editIcon() is Material's Edit icon, and
// getPreferences(context) the shared preferences that Firebase Messaging keeps its proxy flags in.
package d0

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.ui.graphics.vector.ImageVector

object ImageVectors {
    @JvmStatic fun editIcon(): ImageVector = c_2.s()

    @JvmStatic fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}
