// Stand-in: foundation's context menu types under the readable names package menu gives them (ContextMenuScope.item's
// lambda, ComposeBlockLambda case 1): MenuContext = ContextMenuColors, DropdownScope = ContextMenuScope. Both are
// internal to Kotlin callers, so they are handed on as Any (as o1.c_2) and drawn through o1.ContextMenuCalls.
package menu

typealias MenuContext = Any
typealias DropdownScope = Any
