// Stand-in: firebase-installations' persisted installation holder under the minified name vf.c_2, as TaggedCallback
// kind 3 reads it: c.K() = the file the installation is persisted in.
package vf

import java.io.File

abstract class c_2 {
    abstract val c: Store

    abstract class Store {
        abstract fun K(): File
    }
}
