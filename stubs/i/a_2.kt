// Stand-in: activity's ActivityResultContracts, R8-merged into one class under the minified name i.a_2 with a kind;
// kind 3 is RequestPermission (input a permission name, result whether it was granted), as the story camera's
// launchers use it. It hands on to the real contract.
package i

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class a_2(kind: Int) : ActivityResultContract<Any?, Any?>() {
    @Suppress("UNCHECKED_CAST")
    private val real: ActivityResultContract<Any?, Any?> = when (kind) {
        3 -> ActivityResultContracts.RequestPermission()
        else -> throw IllegalArgumentException("i.a_2 kind $kind")
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = real.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        real.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = real.parseResult(resultCode, intent)
}
