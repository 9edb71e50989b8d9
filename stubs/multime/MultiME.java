/*
 * Stand-in for the MultiME runtime, which is not served: it is told of each class that loads and
 * hands the keys a canvas receives to that canvas's __key methods.
 */
package multime;

import multime.misc.PublicKeys;

public final class MultiME {
   /**
    * The runtime notes each class as it loads; nothing here needs that record.
    */
   public static void classLoaded(String tag) {
   }

   public static void globalKeyPressed(PublicKeys target, int keyCode) {
      target.__keyPressed(keyCode);
   }

   public static void globalKeyRepeated(PublicKeys target, int keyCode) {
      target.__keyRepeated(keyCode);
   }

   public static void globalKeyReleased(PublicKeys target, int keyCode) {
      target.__keyReleased(keyCode);
   }
}
