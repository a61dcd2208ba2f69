// Stand-in: firebase-components' Component, ComponentFactory and Qualified under the readable package registry.
package registry

typealias Component = com.google.firebase.components.Component<*>

typealias ComponentFactory = com.google.firebase.components.ComponentFactory<Any?>

typealias Qualified = com.google.firebase.components.Qualified<*>
