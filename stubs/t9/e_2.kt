// Stand-in: androidx.savedstate's SavedStateRegistryOwner under the minified name t9.e_2
// (LocalOwners loads Compose UI's local through its class loader); hands on to the real interface.
package t9

typealias e_2 = androidx.savedstate.SavedStateRegistryOwner
