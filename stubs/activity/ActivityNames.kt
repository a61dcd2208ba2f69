// Stand-in: activity's ActivityResultLauncher under the readable name package activity uses (Kotlin callers only).
package activity

typealias ResultLauncher = androidx.activity.result.ActivityResultLauncher<Any?>
