/*
 * Passes seek lookups through to a wrapped seek map and adds the owner's current offset to both
 * returned positions, leaving times unchanged.
 */
package app.bitset;

import extractor.CallPhase;
import extractor.Candidate;
import extractor.FetchTokenContinuation;
import extractor.SeekMapDelegate;

/**
 * Shifts the positions of a wrapped seek map by the owner's offset.
 */
public final class OffsetSeekMap extends SeekMapDelegate {
   public final ChainedBitSet owner;
   public final Candidate seekMap;

   public OffsetSeekMap(ChainedBitSet owner, Candidate delegate, Candidate seekMap) {
      super(delegate);
      this.owner = owner;
      this.seekMap = seekMap;
   }

   public FetchTokenContinuation getSeekPoints(long timeUs) {
      FetchTokenContinuation points = this.seekMap.getSeekPoints(timeUs);
      CallPhase first = points.first;
      // The offset is read on each call, so later changes to the owner's bits apply to later
      // lookups.
      long offset = this.owner.bits;
      CallPhase second = points.second;
      return new FetchTokenContinuation(new CallPhase(first.timeUs, first.position + offset), new CallPhase(second.timeUs, second.position + offset));
   }
}
