// Stand-in: activity's ActivityResultContract.SynchronousResult under the readable name contract.SynchronousResult.
package contract

typealias SynchronousResult = androidx.activity.result.contract.ActivityResultContract.SynchronousResult<*>
