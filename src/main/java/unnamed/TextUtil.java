/*
 * Text and key helpers: fonts by size index, device key codes mapped to MIDP's, names normalized
 * for sorting, and the labels of the 24 presets.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import multime.MultiME;

public final class TextUtil {
   /**
    * Left and right: previous and next track; the right soft key stops.
    */
   public static int keyStop;
   public static int keyPrev;
   public static int keyNext;
   private static int[] fontSizes;

   static {
      MultiME.classLoaded("ut");
      keyStop = -7;
      keyPrev = -3;
      keyNext = -4;
      fontSizes = new int[]{Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE};
   }

   public static Font font(int size) {
      return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, fontSizes[size]);
   }

   /**
    * Soft keys given as -21 and -22 become MIDP's -6 and -7; other codes are MIDP's already.
    */
   public static int mapKey(int keyCode) {
      if (keyCode == -21) {
         return -6;
      } else if (keyCode == -22) {
         return -7;
      }

      return keyCode;
   }

   /**
    * Lower case, Cyrillic U+0410 to U+042F included; null gives "".
    */
   public static String normalize(String text) {
      if (text == null) {
         return "";
      }

      StringBuffer buffer = new StringBuffer();
      for(int i = 0; i < text.length(); ++i) {
         char ch = text.charAt(i);
         if (ch >= '\u0410' && ch <= '\u042f') {
            ch = (char)(ch + 32);
         }

         buffer.append(ch);
      }

      return buffer.toString().toLowerCase();
   }

   public static String label(byte index) {
      return new StringBuffer().append(StringTable.strings[20]).append(index + 1).toString();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ut");
      keyStop = -7;
      keyPrev = -3;
      keyNext = -4;
      fontSizes = new int[]{Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE};
   }

   public static void staticSuperCleaningRoutine() {
      fontSizes = null;
   }
}
