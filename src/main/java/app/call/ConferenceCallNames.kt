package app.call

// Names under which the first commit's conference files refer to CallManager3 and its peers:
// ConferenceSnapshotListener calls ConferenceCall.setSenderBitrate (CallManager3's companion), and the
// resume halves of CallManager3.computeQuality / findBestSession hold a ConferenceCall and, per
// remote session, the Peer whose connection's stats are being read.

typealias ConferenceCall = CallManager3

typealias PeerConnectionEntry = Peer
