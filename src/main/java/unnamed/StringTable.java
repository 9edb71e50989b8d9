/*
 * Loads the program's text table from resource 0 into a static array of 226 strings.
 */
package unnamed;

import multime.MultiME;

public final class StringTable {
   public static String[] strings;

   static {
      MultiME.classLoaded("uk");
   }

   public static void load() {
      strings = new String[226];
      String text = new ResourceReader().read(0);
      if (text != null) {
         int length = text.length();
         int start = 0;
         int count = 0;

         // Example: "A" CR LF "B" CR LF gives strings[0]="A" and strings[1]="B". Only lines ending
         // in a carriage return are kept, unfilled slots stay null, and an empty line becomes
         // "???".
         for(int index = 0; index < length && count < 226; ++index) {
            if (text.charAt(index) == '\r') {
               if (start < index) {
                  String line = text.substring(start, index);
                  // skip the line feed that follows the carriage return
                  ++index;
                  start = index + 1;
                  strings[count] = line;
               } else {
                  strings[count] = "???";
                  ++index;
                  start = index + 1;
               }

               ++count;
            }
         }

         System.gc();
      } else {
         // Unreadable resource: every entry becomes "?" so lookups still find text.
         for(int i = 0; i < 226; ++i) {
            strings[i] = "?";
         }

      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("uk");
   }

   public static void staticSuperCleaningRoutine() {
      strings = null;
   }
}
