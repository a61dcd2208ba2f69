// Stand-ins: foundation's BasicTextContextMenuProvider (internal there) under the minified name k2.c_2, in the
// shape its dispose (DisposableAction kind 4) uses: c = the state of the open menu session, closed as the provider
// leaves; and the session itself, k2.b_2, which IS the library's TextContextMenuSession.
package k2

class c_2(@JvmField val c: androidx.compose.runtime.State<b_2?>)

typealias b_2 = androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
