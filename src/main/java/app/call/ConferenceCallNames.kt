package app.call

// Names under which the first commit's conference files refer to CallManager3 and its peers:
// ConferenceSnapshotListener calls ConferenceCall.setSenderBitrate (CallManager3's companion), and the
// resume halves of CallManager3.computeQuality / findBestSession hold a ConferenceCall and, per
// remote session, the Peer whose connection's stats are being read.

typealias ConferenceCall = CallManager3

typealias PeerConnectionEntry = Peer

// PeerObserver holds the session and its remote participant under these names (it hands the
// session to DataChannelObserver, which takes a CallManager3, and sets the Peer's video track and
// data channel).
typealias ConferenceSession = CallManager3

typealias RemotePeer = Peer
