// Stand-in: okio's Path.Companion.get(File) outline (merged by R8 into u7.w_2): n(file) = the file's okio path,
// as yh.b0.
package u7

import java.io.File
import okio.Path.Companion.toOkioPath

object w_2 {
    @JvmStatic fun n(file: File): yh.b0 = yh.b0(file.toOkioPath())
}
