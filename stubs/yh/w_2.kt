// Stand-in: okio's FileSystem under the minified name yh.w_2: a forwarding file system over a real one (Java
// callers hold it as a type). yh.p_2.a is the system file system.
package yh

import okio.FileSystem
import okio.ForwardingFileSystem

open class w_2(delegate: FileSystem) : ForwardingFileSystem(delegate)
