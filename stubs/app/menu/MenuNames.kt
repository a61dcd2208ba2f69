// Stand-in: appcompat's MenuBuilder and its Callback under the readable names app.diskcache.OpaqueHolder names:
// RecoveryPhase = MenuBuilder (the menu), PeerObserver = MenuBuilder.Callback.
package app.menu

import android.view.MenuItem

open class RecoveryPhase

interface PeerObserver {
    fun onMenuItemSelected(menu: RecoveryPhase, item: MenuItem): Boolean
    fun onMenuModeChange(menu: RecoveryPhase)
}
