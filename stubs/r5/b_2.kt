// Stand-in: androidx.core's ContextCompat under the minified name r5.b_2: a = checkSelfPermission,
// c = getMainExecutor.
package r5

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object b_2 {
    @JvmStatic fun a(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
    @JvmStatic fun c(context: Context): Executor = ContextCompat.getMainExecutor(context)
}
