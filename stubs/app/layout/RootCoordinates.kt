// Stand-in: Compose UI's LayoutCoordinates.findRootCoordinates() under the package app.layout (Kotlin callers import
// app.layout.findRootCoordinates); hands on to androidx.compose.ui.layout.findRootCoordinates.
package app.layout

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates as realFindRootCoordinates

fun LayoutCoordinates.findRootCoordinates(): LayoutCoordinates = realFindRootCoordinates()
