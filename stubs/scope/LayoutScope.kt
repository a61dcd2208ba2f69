// Stand-in: Haze's HazeState under the readable name scope.LayoutScope (SettingsContentWrapper, PageListContent hold it
// as a Java field type, so it is a class): a hh.s_2, as hh.LayoutScope is (see hh/s_2.kt: no blur).
package scope

class LayoutScope : hh.s_2()
