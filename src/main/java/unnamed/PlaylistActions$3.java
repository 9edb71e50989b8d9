/*
 * Runnable that saves the owner's playlist under the name typed into its name field, first asking
 * ConfirmDialog about the full path: folder prefix, then name, then ".m3u".
 */
package unnamed;

import multime.MultiME;

public final class PlaylistActions$3 implements Runnable {
   private final PlaylistActions owner;

   static {
      MultiME.classLoaded("tq");
   }

   public PlaylistActions$3(PlaylistActions owner) {
      this.owner = owner;
   }

   public final void run() {
      String name = PlaylistActions.nameField(this.owner).getString();
      // Null and empty names both show the same alert and save nothing.
      if (name == null) {
         AppMain.showAlert(StringTable.strings[76], StringTable.strings[77], null);
      } else if (name.length() < 1) {
         AppMain.showAlert(StringTable.strings[76], StringTable.strings[77], null);
      } else {
         ConfirmDialog dialog;
         String answer = (dialog = new ConfirmDialog()).confirm(new StringBuffer().append(PlaylistActions.folderPrefix(this.owner)).append(name).append(".m3u").toString());
         // Only the exact answers "true" and "false" lead to a save, overwrite or new; any other
         // answer shows the alert.
         if ("true".compareTo(answer) == 0) {
            PlaylistActions.saveOverwrite(this.owner);
         } else if ("false".compareTo(answer) == 0) {
            PlaylistActions.saveNew(this.owner);
         } else {
            AppMain.showAlert(StringTable.strings[76], StringTable.strings[77], null);
         }
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("tq");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
