// Stand-in: readable names of package app.chat for library types, as DisposeAction2 uses them: CameraInstance is
// Media3's Player.Listener (kind 4); WalletEventListener and ToolsEventListener are Navigation's
// OnDestinationChangedListener (kinds 6 and 7: a route listener leaving its NavController).
package app.chat

typealias CameraInstance = androidx.media3.common.Player.Listener
typealias WalletEventListener = androidx.navigation.NavController.OnDestinationChangedListener
typealias ToolsEventListener = androidx.navigation.NavController.OnDestinationChangedListener
