// Stand-in: the Context an ActivityResultContract builds its intent with, under the readable name host.HostContext.
package host

typealias HostContext = android.content.Context
