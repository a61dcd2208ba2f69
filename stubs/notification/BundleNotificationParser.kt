// Stand-in: androidx.core's SoftwareKeyboardControllerCompat under the readable name
// notification.BundleNotificationParser (built from a window's decor view and handed to the insets
// controllers, as dc.i_2 is); the same class.
package notification

typealias BundleNotificationParser = androidx.core.view.SoftwareKeyboardControllerCompat
