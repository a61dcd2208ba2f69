// Stand-in: a layout's content scope under the readable name package layouts uses (ScreenRowContent holds it as a
// Java field type; see app.layout.LayoutScope: the t1 Column/Row/Box scope instances are one).
package layouts

interface LayoutScope
