// Stand-in: a layout's content scope under the readable name app.ui.scope.LayoutScope, as ParamForwardLambda
// types the scope it hands AppActions.Information; a marker, like app.layout.LayoutScope.
package app.ui.scope

interface LayoutScope
