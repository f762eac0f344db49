/*
 * Holds an immutable set of longs in three stores: values from base to base+63 are bits of
 * lowerSet, base+64 to base+127 are bits of upperSet, and values below base sit in an ascending
 * array that is null when empty. Every change returns a new instance, or this one when nothing
 * changes. set is the only path that moves the windows: a value at or above base+128 slides them
 * up and pushes the bits they drop into the array. or and andNot work element by element
 * through set and clear, unless both sets share a base and the same array object.
 */
package androidx.compose.runtime.snapshots;

import app.bits.ElementGenerator;
import app.bits.SortedLongs;
import util.primitive.LongList;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.SequencesKt;

/**
 * Set of longs kept as two 64-bit windows starting at {@code lowerBound}, plus a sorted
 * array for the values that lie below the windows.
 */
public final class SnapshotIdSet implements Iterable, KMappedMarker {
   /**
    * Shared empty instance; or and andNot recognize it by identity only, so a separately
    * built empty set takes the general path.
    */
   public static final SnapshotIdSet EMPTY = new SnapshotIdSet(0L, 0L, 0L, null);
   /**
    * Lowest value covered by the windows: bit i of lowerSet means base+i is present, and bit i of
    * upperSet means base+64+i is present.
    */
   public final long lowerBound;
   public final long upperSet;
   public final long lowerSet;
   /**
    * Values below base in ascending order without duplicates, as the binary searches need; null
    * rather than a zero-length array when there are none.
    */
   public final long[] belowBound;

   public SnapshotIdSet(long upperSet, long lowerSet, long lowerBound, long[] belowBound) {
      this.upperSet = upperSet;
      this.lowerSet = lowerSet;
      this.lowerBound = lowerBound;
      this.belowBound = belowBound;
   }

   /**
    * Returns this set without other's elements; neither input is changed.
    */
   public final SnapshotIdSet andNot(SnapshotIdSet other) {
      SnapshotIdSet empty = EMPTY;
      if (other == empty) {
         return this;
      } else if (this == empty) {
         return empty;
      } else {
         long otherBase = other.lowerBound;
         long[] otherValues = other.belowBound;
         long otherLow = other.lowerSet;
         long otherHigh = other.upperSet;
         long base = this.lowerBound;
         // Fast path: with the same base and the very same array object, the windows line up bit
         // for bit and every array value is in other too, so the result keeps no array and
         // clearing other's bits is the rest of the answer. Equal arrays that are different
         // objects still take the slow path.
         if (otherBase == base) {
            long[] values = this.belowBound;
            if (otherValues == values) {
               return new SnapshotIdSet(this.upperSet & ~otherHigh, this.lowerSet & ~otherLow, base, null);
            }
         }

         // Slow path: removes each element of other one at a time, turning window bits back into
         // values with other's base; each step may allocate a new set.
         SnapshotIdSet result = this;
         if (otherValues != null) {
            for (int index = 0; index < otherValues.length; ++index) {
               result = result.clear(otherValues[index]);
            }
         }

         if (otherLow != 0L) {
            for (int bit = 0; bit < 64; ++bit) {
               if ((1L << bit & otherLow) != 0L) {
                  result = result.clear(bit + otherBase);
               }
            }
         }

         if (otherHigh != 0L) {
            for (int bit = 0; bit < 64; ++bit) {
               if ((1L << bit & otherHigh) != 0L) {
                  // Bit i of upperSet stands for other's base+64+i.
                  result = result.clear(bit + otherBase + 64L);
               }
            }
         }

         return result;
      }
   }

   /**
    * Returns a set without value, or this when value is absent; values at or past base+128 are
    * never stored, so they fall through unchanged.
    */
   public final SnapshotIdSet clear(long value) {
      long base = this.lowerBound;
      long offset = value - base;
      // The offset picks the store: 0..63 the low window, 64..127 the high window, negative the
      // array. Example: base 128 and value 130 give offset 2, so bit 2 of lowerSet is cleared.
      if (offset >= 0L && offset < 64L) {
         long mask = 1L << (int) offset;
         long lowerSet = this.lowerSet;
         if ((lowerSet & mask) != 0L) {
            return new SnapshotIdSet(this.upperSet, lowerSet & ~mask, base, this.belowBound);
         }
      } else if (offset >= 64L && offset < 128L) {
         long mask = 1L << (int) offset - 64;
         long upperSet = this.upperSet;
         if ((upperSet & mask) != 0L) {
            return new SnapshotIdSet(upperSet & ~mask, this.lowerSet, base, this.belowBound);
         }
      } else if (offset < 0L) {
         long[] belowBound = this.belowBound;
         if (belowBound != null) {
            int index = SortedLongs.binarySearch(belowBound, value);
            if (index >= 0) {
               int length = belowBound.length;
               int newLength = length - 1;
               long[] newValues;
               // Removing the last array element leaves null, matching the null-when-empty rule
               // that set and get rely on.
               if (newLength == 0) {
                  newValues = null;
               } else {
                  newValues = new long[newLength];
                  // Copies the elements before index, then shifts the tail after index one place
                  // left; removing index 1 from [2, 5, 9] gives [2, 9].
                  if (index > 0) {
                     ArraysKt.copyInto(belowBound, newValues, 0, 0, index);
                  }

                  if (index < newLength) {
                     ArraysKt.copyInto(belowBound, newValues, index, index + 1, length);
                  }
               }

               return new SnapshotIdSet(this.upperSet, this.lowerSet, this.lowerBound, newValues);
            }
         }
      }

      return this;
   }

   public final boolean get(long value) {
      long offset = value - this.lowerBound;
      if (offset >= 0L && offset < 64L) {
         return (1L << (int) offset & this.lowerSet) != 0L;
      } else if (offset >= 64L && offset < 128L) {
         return (1L << (int) offset - 64 & this.upperSet) != 0L;
      } else if (offset > 0L) {
         return false;
      } else {
         long[] belowBound = this.belowBound;
         return belowBound != null && SortedLongs.binarySearch(belowBound, value) >= 0;
      }
   }

   /**
    * Returns the union: OR of the windows when base and array object match, otherwise insertion
    * one element at a time through set.
    */
   public final SnapshotIdSet or(SnapshotIdSet other) {
      SnapshotIdSet empty = EMPTY;
      if (other == empty) {
         return this;
      } else if (this == empty) {
         return other;
      } else {
         long otherBase = other.lowerBound;
         long[] otherValues = other.belowBound;
         long otherLow = other.lowerSet;
         long otherHigh = other.upperSet;
         long base = this.lowerBound;
         long lowerSet = this.lowerSet;
         long upperSet = this.upperSet;
         if (otherBase == base) {
            long[] values = this.belowBound;
            if (otherValues == values) {
               return new SnapshotIdSet(upperSet | otherHigh, lowerSet | otherLow, base, values);
            }
         }

         long[] values = this.belowBound;
         if (values == null) {
            // Without sorted values of its own, this set is folded into the other one.
            SnapshotIdSet result;
            if (values != null) {
               result = other;
               for (int index = 0; index < values.length; ++index) {
                  result = result.set(values[index]);
               }
            } else {
               result = other;
            }

            // Adds this set's window bits into other, decoding them with this set's own base.
            long ownBase = this.lowerBound;
            if (lowerSet != 0L) {
               for (int bit = 0; bit < 64; ++bit) {
                  if ((1L << bit & lowerSet) != 0L) {
                     result = result.set(bit + ownBase);
                  }
               }
            }

            if (upperSet != 0L) {
               for (int bit = 0; bit < 64; ++bit) {
                  if ((1L << bit & upperSet) != 0L) {
                     result = result.set(bit + ownBase + 64L);
                  }
               }
            }

            return result;
         }

         // Otherwise other's array values are added first, then its low and high window bits, in a
         // chain of sets starting from this.
         SnapshotIdSet result;
         if (otherValues != null) {
            result = this;
            for (int index = 0; index < otherValues.length; ++index) {
               result = result.set(otherValues[index]);
            }
         } else {
            result = this;
         }

         if (otherLow != 0L) {
            for (int bit = 0; bit < 64; ++bit) {
               if ((1L << bit & otherLow) != 0L) {
                  result = result.set(bit + otherBase);
               }
            }
         }

         if (otherHigh != 0L) {
            for (int bit = 0; bit < 64; ++bit) {
               if ((1L << bit & otherHigh) != 0L) {
                  result = result.set(bit + otherBase + 64L);
               }
            }
         }

         return result;
      }
   }

   /**
    * Returns a set containing value, or this when it is already present.
    */
   public final SnapshotIdSet set(long value) {
      long base = this.lowerBound;
      long offset = value - base;
      long upperSet = this.upperSet;
      long lowerSet = this.lowerSet;
      long[] belowBound = this.belowBound;
      if (offset >= 0L && offset < 64L) {
         long mask = 1L << (int) offset;
         if ((lowerSet & mask) == 0L) {
            return new SnapshotIdSet(upperSet, lowerSet | mask, base, belowBound);
         }
      } else if (offset >= 64L && offset < 128L) {
         long mask = 1L << (int) offset - 64;
         if ((upperSet & mask) == 0L) {
            return new SnapshotIdSet(mask | upperSet, lowerSet, base, belowBound);
         }
      } else if (offset >= 128L) {
         if (!this.get(value)) {
            long step = 64;
            // Rounds value+1 down to a multiple of 64 for the new base. Example: value 200 gives
            // 201/64*64 = 192, so 200 lands at offset 8 of the low window.
            long targetBase = (value + 1L) / step * step;
            // A negative result is replaced by a fixed fallback base.
            if (targetBase < 0L) {
               targetBase = 9223372036854775680L;
            }

            // Move the windows up towards the value; bits that leave them go to the sorted array.
            long newBase = this.lowerBound;
            SnapshotIdArrayBuilder spilled = null;
            // Each pass spills the low window at newBase, then either moves the high window down
            // and advances newBase by 64, or, when the high window is empty, clears the low one
            // and stops with targetBase unchanged. Example: base 0 with 3 and 64, adding 200: pass
            // one spills 3 and shifts, pass two spills 64 and stops, giving base 192, empty
            // windows and 3 and 64 in the array.
            while (true) {
               // Reached only after a shift has carried newBase to or past the target; the base
               // becomes newBase so the kept bits keep their values.
               if (newBase >= targetBase) {
                  targetBase = newBase;
                  break;
               }

               if (lowerSet != 0L) {
                  if (spilled == null) {
                     // The builder is made from the current array on the first spill only, so
                     // nothing is allocated when no bit leaves the windows.
                     spilled = new SnapshotIdArrayBuilder(belowBound);
                  }

                  // Bits are visited in ascending order and all lie at or above the old base,
                  // above every array value, so appending keeps the values sorted.
                  for (int bit = 0; bit < 64; ++bit) {
                     if ((lowerSet & 1L << bit) != 0L) {
                        spilled.list.add(bit + newBase);
                     }
                  }
               }

               if (upperSet == 0L) {
                  lowerSet = 0L;
                  break;
               }

               newBase += step;
               lowerSet = upperSet;
               upperSet = 0L;
            }

            long[] newValues;
            if (spilled != null) {
               LongList list = spilled.list;
               int size = list.size;
               if (size == 0) {
                  newValues = null;
               } else {
                  newValues = new long[size];
                  long[] content = list.elements;
                  for (int index = 0; index < size; ++index) {
                     newValues[index] = content[index];
                  }
               }

               // An empty spilled list keeps the old array rather than null.
               if (newValues == null) {
                  newValues = belowBound;
               }
            } else {
               newValues = belowBound;
            }

            // The retry places value relative to the new base.
            return new SnapshotIdSet(upperSet, lowerSet, targetBase, newValues).set(value);
         }
      } else {
         // Below base with no array yet: the value becomes a one-element array.
         if (belowBound == null) {
            return new SnapshotIdSet(upperSet, lowerSet, base, new long[]{value});
         }

         int index = SortedLongs.binarySearch(belowBound, value);
         if (index < 0) {
            // A negative search result encodes the insertion point as -(index+1); inserting 4 into
            // [2, 5] gives -2, so insertAt is 1 and the result is [2, 4, 5].
            int insertAt = -(index + 1);
            int length = belowBound.length;
            long[] newValues = new long[length + 1];
            ArraysKt.copyInto(belowBound, newValues, 0, 0, insertAt);
            ArraysKt.copyInto(belowBound, newValues, insertAt + 1, insertAt, length);
            newValues[insertAt] = value;
            return new SnapshotIdSet(this.upperSet, this.lowerSet, this.lowerBound, newValues);
         }
      }

      return this;
   }

   @Override
   public final Iterator iterator() {
      // Elements come from an ElementGenerator over this set; toString expects each one to be a
      // Number.
      return SequencesKt.iterator(new ElementGenerator(this, null));
   }

   @Override
   public final String toString() {
      // Prints the default object text followed by the elements in iteration order,
      // comma-separated inside square brackets.
      StringBuilder builder = new StringBuilder().append(super.toString()).append(" [");
      ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this, 10));
      Iterator iterator = this.iterator();

      while (iterator.hasNext()) {
         list.add(String.valueOf(((Number) iterator.next()).longValue()));
      }

      StringBuilder joined = new StringBuilder();
      joined.append("");
      int size = list.size();
      int count = 0;

      for (int index = 0; index < size; ++index) {
         Object element = list.get(index);
         // The list holds only strings, so the CharSequence branch handles every element here.
         boolean isText = true;
         if (++count > 1) {
            joined.append(", ");
         }

         if (element != null) {
            isText = element instanceof CharSequence;
         }

         if (isText) {
            joined.append((CharSequence) element);
         } else if (element instanceof Character) {
            joined.append(((Character) element).charValue());
         } else {
            joined.append(String.valueOf(element));
         }
      }

      joined.append("");
      return builder.append(joined.toString()).append(']').toString();
   }
}
