// Stand-in: the registered ActivityResultLauncher that activity-compose's ActivityResultLauncherHolder
// keeps (app.prefs.LauncherHolder.current), under the name results.ResultLauncher; hands launch on to it.
package results

import androidx.activity.result.ActivityResultLauncher

class ResultLauncher(val real: ActivityResultLauncher<Any?>) {
    fun launch(input: Any?) = real.launch(input)
}
