// Stand-in: a name that app.ui2.LambdaAdapter (an R8 pool of restart lambdas) calls and no file of the first commit
// holds: the items of LambdaAdapter kind 2's control row (app.call.controls.ControlRow).
package app.selection

interface SelectionState
