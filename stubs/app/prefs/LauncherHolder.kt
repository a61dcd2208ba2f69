// Stand-in: activity-compose's ActivityResultLauncherHolder under the name app.prefs.LauncherHolder:
// the launcher registered for the composition, set once registration happens (null before).
package app.prefs

import results.ResultLauncher

class LauncherHolder {
    @JvmField var current: ResultLauncher? = null
}
