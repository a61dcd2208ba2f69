// Stand-in: Coil 2's coil.decode.DataSource under the minified name ha.g_2. Java callers read its constants
// (ha.g_2.DISK), so this is an object holding the real enum constants.
package ha

import coil.decode.DataSource

object g_2 {
    @JvmField val MEMORY_CACHE: DataSource = DataSource.MEMORY_CACHE
    @JvmField val MEMORY: DataSource = DataSource.MEMORY
    @JvmField val DISK: DataSource = DataSource.DISK
    @JvmField val NETWORK: DataSource = DataSource.NETWORK
}
