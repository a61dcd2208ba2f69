/*
 * Packs several unrelated roles into one object, chosen by the constructor and recorded in type,
 * with bits and payload reinterpreted per role. Type 9 is a growable bit set made of 64-bit
 * segments linked through payload. Type 1 views an input shifted back by an offset, type 6
 * accumulates a packed float pair until it crosses a limit, and type 7 posts seek and notify work
 * to an owner's executor. Others track per-key maxima, delay a rethrow, or gate callbacks by
 * generation. Every method casts payload unchecked to the type its role expects, so each method
 * assumes the matching constructor or setter produced the current payload.
 */
package app.bitset;

import android.os.SystemClock;
import android.util.SparseLongArray;

import androidx.compose.foundation.gestures.Orientation;
import app.listen.Listener;
import app.media.SeekTask;
import app.task.DispatchTask;
import app.task.RefreshWallpapersContinuation;

import extractor.CallListenerAction;
import extractor.Candidate;
import extractor.ConferenceCoroutine;
import extractor.RecoveryState;

import playback.ListenerSource;
import playback.TrackState;

import util.Assertions;

import java.io.InterruptedIOException;
import java.util.NoSuchElementException;

import logging.Logger;

import source.CandidateListener;
import source.CoroutineEmitter;
import source.FetchTokenContinuation;
import source.SourceException;
import source.StreamException;
import source.UploadResult;

import decoder.DecodeException;

import streaming.GuardedRunner;

import encoding.HexEncoder;

import graphics.ColorValue;

import result.listener.DebugFlags;

/**
 * Holds a long value and a payload whose meaning depends on {@code type}.
 */
public final class ChainedBitSet implements RecoveryState, ConferenceCoroutine, HexEncoder, ListenerSource {
   /**
    * Only the first constructor and toString branch on this; other methods rely on payload's
    * runtime type.
    */
   public int type;
   /**
    * Low 64 bits of a segment, an offset, a packed float pair, a minimum, a deadline in
    * milliseconds or a generation, depending on role.
    */
   public long bits;
   public Object payload;

   /**
    * Type 9 starts as an empty segment with no tail and type 8 leaves both fields at their
    * defaults. Any other type gets a SparseLongArray, which is what updateMinimum needs.
    */
   public ChainedBitSet(int type) {
      this.type = type;
      switch(type) {
      case 8:
         return;
      case 9:
         this.bits = 0L;
         return;
      default:
         this.payload = new SparseLongArray();
         return;
      }
   }

   /**
    * Same assignments as the next constructor; only the parameter order differs.
    */
   public ChainedBitSet(Object payload, long bits, int type) {
      this.type = type;
      this.payload = payload;
      this.bits = bits;
   }

   public ChainedBitSet(long bits, Object payload, int type) {
      this.type = type;
      this.payload = payload;
      this.bits = bits;
   }

   /**
    * The check requires the input to already be at or past offset, so the shifted position starts
    * non-negative; input at 500 with offset 200 reports 300.
    */
   public ChainedBitSet(RecoveryState input, long offset) {
      this.type = 1;
      this.payload = input;
      Assertions.checkArgument(input.getPosition() >= offset);
      this.bits = offset;
   }

   public ChainedBitSet(RefreshWallpapersContinuation owner) {
      this.type = 7;
      this.payload = owner;
   }

   /**
    * Starts with a zero accumulator and uses the orientation to pick which packed half is the main
    * axis.
    */
   public ChainedBitSet(Orientation orientation) {
      this(orientation, 0L, 6);
   }

   /**
    * Adds position minus previousPosition into bits, then measures the total along the main axis,
    * or via ColorValue when there is no orientation. Below limit it returns the marker value.
    * Otherwise it returns the total with limit taken off the main axis: main 30 and limit 10 give
    * 20, and main -30 gives -20 because of signum.
    */
   public long advanceToLimit(float limit, long position, long previousPosition) {
      long delta = ColorValue.minus(position, previousPosition);
      this.bits = ColorValue.plus(this.bits, delta);
      float distance;
      if ((Orientation)this.payload == null) {
         distance = ColorValue.getDistance(this.bits);
      } else {
         distance = Math.abs(this.extractFloat(this.bits));
      }

      if (distance >= limit) {
         if ((Orientation)this.payload == null) {
            long total = this.bits;
            long excess = ColorValue.times(limit, ColorValue.div(ColorValue.getDistance(total), total));
            return ColorValue.minus(this.bits, excess);
         } else {
            float main = this.extractFloat(this.bits) - Math.signum(this.extractFloat(this.bits)) * limit;
            long total = this.bits;
            Orientation orientation = (Orientation)this.payload;
            Orientation horizontal = Orientation.Horizontal;
            // The cross value is the half extractFloat does not read, so it passes through
            // unchanged.
            float cross = Float.intBitsToFloat((int)(orientation == horizontal ? total & 4294967295L : total >> 32));
            if ((Orientation)this.payload == horizontal) {
               // Main goes back into the same half it was read from.
               return (long)Float.floatToRawIntBits(main) << 32 | Float.floatToRawIntBits(cross) & 4294967295L;
            }
            return Float.floatToRawIntBits(main) & 4294967295L | (long)Float.floatToRawIntBits(cross) << 32;
         }
      } else {
         // both halves NaN: the limit has not been reached
         return 9205357640488583168L;
      }
   }

   public void advancePeek(int length) {
      ((RecoveryState)this.payload).advancePeek(length);
   }

   /**
    * Zeroes every segment down the chain; the segments themselves stay allocated.
    */
   public void clearAll() {
      this.bits = 0L;
      ChainedBitSet tail = (ChainedBitSet)this.payload;
      if (tail != null) {
         tail.clearAll();
      }
   }

   /**
    * An index beyond the last segment is ignored rather than growing the chain.
    */
   public void clearBit(int index) {
      if (index >= 64) {
         ChainedBitSet tail = (ChainedBitSet)this.payload;
         if (tail != null) {
            tail.clearBit(index - 64);
         }
      } else {
         long mask = 1L << index;
         this.bits &= ~mask;
      }
   }

   /**
    * Counts set bits at positions below index, with mask - 1 giving the low bits; index 3 gives
    * mask 0b111. Without a tail, any index of 64 or more counts the whole segment.
    */
   public int countBitsBelow(int index) {
      ChainedBitSet tail = (ChainedBitSet)this.payload;
      if (tail == null) {
         if (index >= 64) {
            return Long.bitCount(this.bits);
         } else {
            long mask = 1L << index;
            return Long.bitCount(this.bits & mask - 1L);
         }
      } else if (index < 64) {
         long mask = 1L << index;
         return Long.bitCount(this.bits & mask - 1L);
      } else {
         return Long.bitCount(this.bits) + tail.countBitsBelow(index - 64);
      }
   }

   public void endTracks() {
      ((ConferenceCoroutine)this.payload).endTracks();
   }

   // Bits past 63 are kept in a chained tail instance.
   public void ensureTail() {
      if ((ChainedBitSet)this.payload == null) {
         this.payload = new ChainedBitSet(9);
      }
   }

   /**
    * Horizontal reads the high 32 bits, any other orientation reads the low 32.
    */
   public float extractFloat(long packed) {
      return Float.intBitsToFloat((int)((Orientation)this.payload == Orientation.Horizontal ? packed >> 32 : packed & 4294967295L));
   }

   /**
    * Reading past 63 creates tail segments as a side effect, so probing a large index grows the
    * chain.
    */
   public boolean getBit(int index) {
      if (index >= 64) {
         this.ensureTail();
         return ((ChainedBitSet)this.payload).getBit(index - 64);
      }
      return (this.bits & 1L << index) != 0L;
   }

   public long getOffset() {
      return this.bits;
   }

   /**
    * Each position-style value from the input is reported minus the offset held in bits.
    */
   public long getPeekLength() {
      return ((RecoveryState)this.payload).getPeekLength() - this.bits;
   }

   public long getPeekPosition() {
      return ((RecoveryState)this.payload).getPeekPosition() - this.bits;
   }

   public TrackState getState() {
      return TrackState.DEFAULT;
   }

   public long getPosition() {
      return ((RecoveryState)this.payload).getPosition() - this.bits;
   }

   /**
    * Shifts bits at index and above up by one and writes value at index; the old bit 63 moves into
    * the tail at index 0.
    */
   public void insertBit(int index, boolean value) {
      if (index >= 64) {
         this.ensureTail();
         ((ChainedBitSet)this.payload).insertBit(index - 64, value);
      } else {
         long current = this.bits;
         // Only the top bit, which is lost by the shift below.
         long mask = -9223372036854775808L;
         boolean carry;
         if ((mask & current) != 0L) {
            carry = true;
         } else {
            carry = false;
         }

         mask = (1L << index) - 1L;
         // With index 2 and bits 0b1011, the high part 0b1000 becomes 0b10000 and is ORed with the
         // low part 0b11, giving 0b10011 before bit 2 is written.
         this.bits = (current & ~mask) << 1 | current & mask;
         if (value) {
            this.setBit(index);
         } else {
            this.clearBit(index);
         }

         // An existing tail receives the carry even when it is false, so the whole tail shifts by
         // one too.
         if (carry || (ChainedBitSet)this.payload != null) {
            this.ensureTail();
            ((ChainedBitSet)this.payload).insertBit(0, carry);
         }
      }
   }

   public void notifyListener(Listener listener) {
      ((RefreshWallpapersContinuation)this.payload).executor.execute(new DispatchTask(3, this, listener));
   }

   public void notifyPair(int first, int second) {
      ((RefreshWallpapersContinuation)this.payload).executor.execute(new DebugFlags(first, second, 3, this));
   }

   public void onTracksChanged(TrackState state) {
   }

   public boolean peekFully(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
      return ((RecoveryState)this.payload).peekFully(buffer, offset, length, allowEndOfInput);
   }

   public void readFully(byte[] buffer, int offset, int length) {
      ((RecoveryState)this.payload).readFully(buffer, offset, length);
   }

   public boolean readFullyOrEnd(byte[] buffer, int offset, int length, boolean allowEndOfInput) {
      return ((RecoveryState)this.payload).readFullyOrEnd(buffer, offset, length, allowEndOfInput);
   }

   public void readFullyInto(byte[] buffer, int offset, int length) {
      ((RecoveryState)this.payload).readFullyInto(buffer, offset, length);
   }

   public int readSome(byte[] buffer, int offset, int length) {
      return ((RecoveryState)this.payload).readSome(buffer, offset, length);
   }

   public int read(byte[] buffer, int offset, int length) throws InterruptedIOException, StreamException, CandidateListener, SourceException, CoroutineEmitter, UploadResult, FetchTokenContinuation, DecodeException {
      return ((RecoveryState)this.payload).read(buffer, offset, length);
   }

   public void release() {
   }

   public void resetPeekPosition() {
      ((RecoveryState)this.payload).resetPeekPosition();
   }

   // Collects exceptions for 100 ms, then throws the first one with the later ones suppressed.
   public void rethrowAfterTimeout(Exception exception) {
      // The first exception is stored with a deadline 100 ms ahead. A call before the deadline
      // returns without recording its exception.
      long now = SystemClock.elapsedRealtime();
      if ((Exception)this.payload == null) {
         this.payload = exception;
         this.bits = 100L + now;
      }

      // First exception at 1000 sets the deadline to 1100; a call at 1050 is ignored. A call at
      // 1120 attaches its exception, if different, to the stored one and throws that. Clearing
      // payload lets the next call open a new window.
      if (now >= this.bits) {
         Exception pending = (Exception)this.payload;
         if (pending != exception) {
            pending.addSuppressed(exception);
         }

         Exception first = (Exception)this.payload;
         this.payload = null;
         throw sneakyThrow(first);
      }
   }

   public void runIfCurrent(Runnable callback) {
      Object runner = this.payload;
      ((GuardedRunner)runner).guard.enter();
      // The callback runs only while the runner's generation still equals the one captured in
      // bits; otherwise the skip is logged.
      if (((GuardedRunner)runner).generation == this.bits) {
         callback.run();
      } else {
         Logger.log(1, ((GuardedRunner)runner).getClass().getSimpleName(), new Object[0], "stream callback skipped by CloseGuardedRunner.");
      }
   }

   /**
    * Offset zero flags the owner as seeking before the offset is recorded and the SeekTask is
    * posted.
    */
   public void seekTo(long offset) {
      if (offset == 0L) {
         ((RefreshWallpapersContinuation)this.payload).seeking = true;
      }

      this.bits = offset;
      ((RefreshWallpapersContinuation)this.payload).executor.execute(new SeekTask(this, offset, 3));
   }

   /**
    * Applies the offset most recently recorded by seekTo.
    */
   public void seekToOffset() {
      ((RefreshWallpapersContinuation)this.payload).tracker.seekTo(this.bits);
   }

   /**
    * Removes the bit at index, shifts the bits above it down by one and pulls the tail's bit 0
    * into position 63. It returns whether the removed bit was set.
    */
   public boolean removeBit(int index) {
      if (index >= 64) {
         this.ensureTail();
         return ((ChainedBitSet)this.payload).removeBit(index - 64);
      } else {
         long mask = 1L << index;
         long current = this.bits;
         boolean wasSet;
         if ((current & mask) != 0L) {
            wasSet = true;
         } else {
            wasSet = false;
         }

         current &= ~mask;
         this.bits = current;
         mask--;
         // With index 1 and bits 0b1110, clearing gives 0b1100, mask becomes 0b1, and the high
         // part rotated right gives 0b110. Bit 63 is left zero because the removed position was
         // cleared first.
         this.bits = current & mask | Long.rotateRight(current & ~mask, 1);
         ChainedBitSet tail = (ChainedBitSet)this.payload;
         if (tail != null) {
            if (tail.getBit(0)) {
               this.setBit(63);
            }

            ((ChainedBitSet)this.payload).removeBit(0);
         }

         return wasSet;
      }
   }

   /**
    * Creates tail segments as needed to reach index.
    */
   public void setBit(int index) {
      if (index >= 64) {
         this.ensureTail();
         ((ChainedBitSet)this.payload).setBit(index - 64);
      } else {
         this.bits |= 1L << index;
      }
   }

   /**
    * Wraps the seek map so its positions are shifted by this view's offset.
    */
   public void setSeekMap(Candidate seekMap) {
      ((ConferenceCoroutine)this.payload).setSeekMap(new OffsetSeekMap(this, seekMap, seekMap));
   }

   public void skipFully(int length) {
      ((RecoveryState)this.payload).skipFully(length);
   }

   public CallListenerAction track(int id, int trackType) {
      return ((ConferenceCoroutine)this.payload).track(id, trackType);
   }

   public int trySkip(int length) {
      return ((RecoveryState)this.payload).trySkip(length);
   }

   // Keeps the largest value per key and stores the smallest of them in bits.
   public void updateMinimum(int key, long value) {
      // Stores the larger value per key. The minimum across keys is recomputed only for a new key
      // or when the updated key's old value equalled the stored minimum. With {a:5, b:9} and
      // minimum 5, raising a to 7 recomputes to 7, while raising b to 12 leaves 5.
      SparseLongArray values = (SparseLongArray)this.payload;
      // -9223372036854775807L marks a missing entry
      long previous = values.get(key, -9223372036854775807L);
      if (previous == -9223372036854775807L || value > previous) {
         values.put(key, value);
         if (previous == -9223372036854775807L || previous == this.bits) {
            if (values.size() == 0) {
               throw new NoSuchElementException();
            }

            long minimum = Long.MAX_VALUE;
            for (int i = 0; i < values.size(); i++) {
               minimum = Math.min(minimum, values.valueAt(i));
            }

            this.bits = minimum;
         }
      }
   }

   public String toString() {
      // For a bit set, higher segments print first, then "xx", then this segment.
      // Long.toBinaryString drops leading zeros, so segment widths vary.
      switch(this.type) {
      case 9:
         if ((ChainedBitSet)this.payload == null) {
            return Long.toBinaryString(this.bits);
         }

         StringBuilder text = new StringBuilder();
         text.append(this.payload.toString());
         text.append("xx");
         text.append(Long.toBinaryString(this.bits));
         return text.toString();
      default:
         return super.toString();
      }
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
