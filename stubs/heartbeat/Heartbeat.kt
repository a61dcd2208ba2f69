// Stand-in: firebase-common's HeartBeatController under the readable name heartbeat.Heartbeat.
package heartbeat

typealias Heartbeat = com.google.firebase.heartbeatinfo.HeartBeatController
