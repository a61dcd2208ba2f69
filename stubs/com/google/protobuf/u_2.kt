// Stand-in: protobuf-lite's ExtensionRegistryLite under the minified name com.google.protobuf.u_2. protobuf-lite is
// served here only shaded by DataStore (androidx.datastore.preferences.protobuf); this hands on to that copy.
// a() = getEmptyRegistry().
package com.google.protobuf

import androidx.datastore.preferences.protobuf.ExtensionRegistryLite

class u_2(@JvmField val registry: ExtensionRegistryLite) {
    companion object {
        private val EMPTY = u_2(ExtensionRegistryLite.getEmptyRegistry())

        @JvmStatic fun a(): u_2 = EMPTY
    }
}
