// Stand-in: a layout's content scope under the readable name package app.internal uses (see app.layout.LayoutScope;
// the t1 Column/Row/Box scope instances are one).
package app.internal

interface LayoutScope
