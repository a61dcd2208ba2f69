package app.navigation2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** An action on the activity, by kind: 3 (the conference's permission page) opens the app's settings page. Other kinds fail. */
class ActivityAction(@JvmField val activity: Activity, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind != 3) error("ActivityAction kind $kind")
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }
}
