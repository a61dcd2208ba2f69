// Stand-in: foundation's text context menu builder under the readable name app.contextmenu.MenuBuilder (what
// ComposeLambda4 kind 8 fills; its items come from MenuItems and the platform host).
package app.contextmenu

interface MenuBuilder
