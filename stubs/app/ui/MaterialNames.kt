// Stand-in: material3 Text, Icon, Surface and HorizontalDivider under the readable holders package app.ui uses; the
// same holders of app.material (see there), which hand on to the u2 joins of the real composables.
package app.ui

typealias TextComponents = app.material.TextComponents
typealias IconComponents = app.material.IconComponents
typealias SurfaceComponents = material.SurfaceComponents
typealias ButtonComposables = app.material.ButtonComposables
