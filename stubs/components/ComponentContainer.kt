// Stand-in: firebase-components' ComponentContainer, ComponentFactory and Qualified under the readable package components.
package components

typealias ComponentContainer = com.google.firebase.components.ComponentContainer

/** firebase-components' ComponentFactory (of Any?), as app.story.DispatchingCallback's service factory implements it. */
typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any?>

/** firebase-components' Qualified (an executor's qualifier), read as Any?. */
typealias Qualified = com.google.firebase.components.Qualified<Any?>
