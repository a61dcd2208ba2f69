// Stand-in: okio's FileSystem under the readable name app.io.RecoveryKeyManager: a forwarding file system over a real
// one that also takes app.io.ActionLambda paths (the callers' type for okio's Path).
package app.io

import okio.FileSystem
import okio.ForwardingFileSystem

open class RecoveryKeyManager(delegate: FileSystem) : ForwardingFileSystem(delegate) {
    fun exists(file: ActionLambda): Boolean = exists(file.path)
}
