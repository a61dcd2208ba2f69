// Stand-in: firebase-storage's StorageRegistrar (not served here): a(registrar, container) is its component factory,
// which here hands out the in-process FirebaseStorage.
package com.google.firebase.storage

import com.google.firebase.components.ComponentContainer

class StorageRegistrar {
    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun a(registrar: StorageRegistrar, container: ComponentContainer): Any? = FirebaseStorage.getInstance()
    }
}
