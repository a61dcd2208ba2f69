// Stand-in: DisposableEffectResult under the readable name app.state2.DisposableHandle2 (see x2.j0_2).
package app.state2

interface DisposableHandle2 : x2.j0_2
