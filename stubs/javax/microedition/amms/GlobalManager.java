/*
 * Stand-in for JSR-234 AMMS's GlobalManager, which is not served. It hands out the handset's
 * equalizer: a plain stand-in that keeps its levels in fields, bass and treble clamped to 0..100.
 */
package javax.microedition.amms;

import javax.microedition.amms.control.audioeffect.EqualizerControl;
import javax.microedition.media.Control;

public final class GlobalManager {
   private static final Equalizer equalizer = new Equalizer();

   public static Control getControl(String controlType) {
      if ("javax.microedition.amms.control.audioeffect.EqualizerControl".equals(controlType)) {
         return equalizer;
      }
      return null;
   }

   private static final class Equalizer implements EqualizerControl {
      private int bass = 50;
      private int treble = 50;
      private final int[] bands = new int[32];

      public int setBass(int level) {
         this.bass = Math.max(0, Math.min(100, level));
         return this.bass;
      }

      public int setTreble(int level) {
         this.treble = Math.max(0, Math.min(100, level));
         return this.treble;
      }

      public void setBandLevel(int level, int band) {
         this.bands[band] = level;
      }

      public int getBandLevel(int band) {
         return this.bands[band];
      }

      public int getBass() {
         return this.bass;
      }

      public int getTreble() {
         return this.treble;
      }
   }
}
