/*
 * Runnable that defers PlaylistActions.saveNew for its owner until run is called, so the save can
 * be handed to anything that runs a Runnable.
 */
package unnamed;

import multime.MultiME;

public final class PlaylistActions$2 implements Runnable {
   private final PlaylistActions owner;

   static {
      MultiME.classLoaded("tp");
   }

   public PlaylistActions$2(PlaylistActions owner) {
      this.owner = owner;
   }

   public final void run() {
      PlaylistActions.saveNew(this.owner);
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("tp");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
