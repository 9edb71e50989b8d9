/*
 * Runnable that calls app.load(null, false) under a busy spinner, then clears the app's current
 * path and player.
 */
package unnamed;

import multime.MultiME;

public final class PlaylistActions$5 implements Runnable {
   private final PlaylistActions owner;

   static {
      MultiME.classLoaded("ts");
   }

   public PlaylistActions$5(PlaylistActions owner) {
      this.owner = owner;
   }

   public final void run() {
      this.owner.app.spinner.busy = true;
      AppMain.canvas.repaint();

      try {
         this.owner.app.load(null, false);
      } catch (Exception e) {
      }

      // Any exception from load is swallowed, so these steps and the spinner reset always run.
      this.owner.app.currentPath = null;
      PlaylistActions.clearPlayer(this.owner);
      this.owner.app.spinner.busy = false;
      AppMain.canvas.repaint();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ts");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
