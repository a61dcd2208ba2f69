// Stand-in: a started text input session under the readable name app.session.ActiveSession: the slot it runs in
// and the handle that was activated for it.
package app.session

import app.platform.InputHost

class ActiveSession(@JvmField val slot: InputHost.Slot, @JvmField val handle: InputHost.Handle)
