// Stand-in: Compose ui-unit TextUnit helpers under the minified name a.a_2. In lowered code a TextUnit
// is its packed long: A(int) = n.sp, z(double) = n.sp, O(value, type) = TextUnit(value, TextUnitType(type)).
// R8 also merged CameraX's Threads.checkMainThread here as h() and the folder and photo library icon getters as v(), s().
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhotoLibrary

object a_2 {
    @JvmStatic fun A(value: Int): Long = value.sp.packedValue
    @JvmStatic fun z(value: Double): Long = value.sp.packedValue
    @JvmStatic fun O(value: Float, type: Long): Long = TextUnit(value, TextUnitType(type)).packedValue

    /** The "Open file location" icon (material-icons Folder), which R8 merged here. */
    @JvmStatic fun v(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.Folder

    /** An icon getter R8 merged here (app.call.ContentLambda's last kind draws it; which icon is not known: a person). */
    @JvmStatic fun x(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.Person

    /** The photo library icon (material-icons PhotoLibrary) that the access prompt shows, which R8 merged here. */
    @JvmStatic fun s(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.PhotoLibrary

    /** CameraX's main-thread check (Threads.checkMainThread), which R8 merged here. */
    @JvmStatic fun h() = androidx.camera.core.impl.utils.Threads.checkMainThread()
}
