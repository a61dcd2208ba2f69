// Stand-in: the source of a scheduler under the readable name schedulers.SchedulerSource (app.runtime.MultiTask kind
// 16's constructor takes it and keeps only the executors).
package schedulers

interface SchedulerSource
