// Stand-in: androidx.core's WindowInsetsControllerCompat (what app.dispatch.WindowHelper's impl is) under the
// readable name app.appearance.BarAppearance.
package app.appearance

typealias BarAppearance = androidx.core.view.WindowInsetsControllerCompat
