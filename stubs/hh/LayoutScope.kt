// Stand-in: Haze's HazeState under the readable name hh.LayoutScope: Java callers hold it as a field type, so it is a
// class, a hh.s_2 (see hh/s_2.kt: no blur).
package hh

class LayoutScope : s_2()
