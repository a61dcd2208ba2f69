// Stand-in: the event app.state.ActionDispatcher kind 10 hands a node (through tasks.NodeTask kind 11).
package events

abstract class NodeEvent
