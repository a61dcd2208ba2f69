// Stand-in: ui-text's TextStyle under the minified name app.chat.state.p0_2: the lowered TextStyle w4.p0_2.
package app.chat.state

typealias p0_2 = w4.p0_2
