/*
 * Sorts names in place and returns the permutation applied. A selection pass on the first
 * character of TextUtil-normalized names places each item, then an insertion step moves it back
 * while its toUpperCyrillic form compares lower than its neighbour's.
 */
package unnamed;

import multime.MultiME;

public final class StringSorter {
   static {
      MultiME.classLoaded("uh");
   }

   /**
    * Maps Cyrillic lower-case U+0430 to U+044F onto U+0410 to U+042F by subtracting 32, then
    * toUpperCase handles the rest; null yields an empty string.
    */
   private static String toUpperCyrillic(String text) {
      if (text == null) {
         return "";
      } else if (text == "") {
         return "";
      } else {
         StringBuffer buffer = new StringBuffer();
         int length = text.length();

         for(int i = 0; i < length; ++i) {
            char ch = text.charAt(i);
            if (ch >= '\u0430' && ch <= '\u044f') {
               ch = (char)(ch - 32);
            }

            buffer.append(ch);
         }

         return buffer.toString().toUpperCase();
      }
   }

   /**
    * Returns a new array; the elements of the input array are not reassigned.
    */
   private static String[] normalizeAll(String[] texts) {
      if (texts == null) {
         return null;
      } else {
         String[] normalized = new String[texts.length];

         for(int i = 0; i < normalized.length; ++i) {
            normalized[i] = TextUtil.normalize(texts[i]);
         }

         return normalized;
      }
   }

   /**
    * result[i] is the original position of the name now at names[i]: {"b","a"} becomes {"a","b"}
    * and returns {1,0}. Null input returns null.
    */
   public final int[] sortIndices(String[] names) {
      if (names == null) {
         return null;
      } else {
         int[] indices = identityIndices(names.length);
         String[] normalized = normalizeAll(names);
         int count = names.length;

         for(int i = 0; i < count; ++i) {
            int minIndex = i;
            String current;
            // An empty normalized name stays at i; while scanning, the first empty candidate is
            // taken at once, pulling empty names forward.
            if ((current = normalized[i]).length() != 0) {
               for(int j = i + 1; j < count; ++j) {
                  String candidate;
                  if ((candidate = normalized[j]).length() == 0) {
                     minIndex = j;
                     break;
                  }

                  if (current.charAt(0) > candidate.charAt(0)) {
                     minIndex = j;
                     current = normalized[j];
                  }
               }
            } else {
               minIndex = i;
            }

            // Both arrays get the same swaps so the returned indices keep matching names.
            swapStrings(names, i, minIndex);
            swapInts(indices, i, minIndex);
            if (i > 0) {
               int k = i;
               String upper = toUpperCyrillic(names[k]);
               String previous = toUpperCyrillic(names[k - 1]);
               --k;

               // Stops at the front or once the pair is in order; the k > 0 check guards the read
               // of names[k - 1].
               for(; upper.compareTo(previous) < 0 && k >= 0; --k) {
                  swapStrings(names, k, k + 1);
                  swapInts(indices, k, k + 1);
                  if (k > 0) {
                     upper = toUpperCyrillic(names[k]);
                     previous = toUpperCyrillic(names[k - 1]);
                  }
               }
            }
         }

         return indices;
      }
   }

   private static int[] identityIndices(int count) {
      int[] indices = new int[count];

      for(int i = 0; i < count; ++i) {
         indices[i] = i;
      }

      return indices;
   }

   private static void swapStrings(String[] values, int first, int second) {
      String temp = values[second];
      values[second] = values[first];
      values[first] = temp;
   }

   private static void swapInts(int[] values, int first, int second) {
      int temp = values[second];
      values[second] = values[first];
      values[first] = temp;
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("uh");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
