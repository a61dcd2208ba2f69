// Stand-in: the value an observable hands its observers (app.collections.UpdateDelivery), under the readable name
// update.StateUpdate (app.dispatch2.DispatchRunnable kinds 5 and 7).
package update

interface StateUpdate
