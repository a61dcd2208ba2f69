// Stand-in: firebase-components' ComponentContainer under the readable name components.ComponentContainer.
package components

typealias ComponentContainer = com.google.firebase.components.ComponentContainer
