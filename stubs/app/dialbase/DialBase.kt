// Stand-in: the player whose stop() DisposeAction2 kinds 4 and 8 call, under the readable name app.dialbase.DialBase:
// the player implementation q7.b0 (every player is one).
package app.dialbase

typealias DialBase = q7.b0
