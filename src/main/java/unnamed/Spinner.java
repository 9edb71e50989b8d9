/*
 * Shows a wait screen with a running gauge while busy is set, and puts back the screen it covered
 * once busy is cleared. Its thread checks busy every 100 ms, so setting the flag is enough;
 * update() checks at once.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;

import multime.MultiME;

public final class Spinner implements Runnable {
   public boolean busy;
   /**
    * The thread loops while true; AppMain clears it when the program ends.
    */
   public boolean running;
   private Form screen;
   /**
    * The screen the wait screen covers, null while it isn't shown.
    */
   private Displayable covered;

   static {
      MultiME.classLoaded("us");
   }

   public Spinner() {
      this.screen = new Form(StringTable.strings[15]);
      this.screen.append(new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING));
      this.running = true;
   }

   public final void run() {
      while(this.running) {
         this.update();

         try {
            Thread.sleep(100L);
         } catch (Exception e) {
         }
      }

   }

   /**
    * A screen set while the wait screen was up stays; the covered one comes back only if the wait
    * screen still shows 100 ms after busy was cleared, since a screen set shows a little later.
    */
   public final synchronized void update() {
      if (this.busy && this.covered == null) {
         this.covered = AppMain.display.getCurrent();
         AppMain.display.setCurrent(this.screen);
      } else if (!this.busy && this.covered != null) {
         try {
            Thread.sleep(100L);
         } catch (Exception e) {
         }

         if (AppMain.display.getCurrent() == this.screen) {
            AppMain.display.setCurrent(this.covered);
         }

         this.covered = null;
      }

   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("us");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
