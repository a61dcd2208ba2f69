// Stand-in: okio's JVM system file system (FileSystem.SYSTEM) under the minified name yh.p_2: a = the instance.
package yh

import okio.FileSystem

object p_2 {
    @JvmField val a: w_2 = w_2(FileSystem.SYSTEM)
}
