// Stand-in: Media3's ExoPlayer interface under the readable name player.Dispatcher (minified: q7.n_2).
package player

interface Dispatcher : q7.n_2
