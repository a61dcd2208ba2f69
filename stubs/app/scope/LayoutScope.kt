// Stand-in: Haze's HazeState under the readable name app.scope.LayoutScope (SettingsContentLambda, SearchFieldContent hold
// it as a Java field type, so it is a class): a hh.s_2, as hh.LayoutScope is (see hh/s_2.kt: no blur).
package app.scope

class LayoutScope : hh.s_2()
