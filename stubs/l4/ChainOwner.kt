// Stand-in: Compose UI's NodeChain under the readable name l4.ChainOwner (the differ's owner): l4.NodeChain.
package l4

typealias ChainOwner = NodeChain
