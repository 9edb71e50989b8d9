/*
 * Holds equalizer values, bass and treble starting at 45 and every band at 0, and copies them to
 * or from an AMMS EqualizerControl; a null control is ignored.
 */
package unnamed;

import javax.microedition.amms.control.audioeffect.EqualizerControl;

import multime.MultiME;

public final class EqualizerSettings {
   public int bass;
   public int treble;
   public String fileName;
   public int[] bandLevels;
   /**
    * 30 at class load, 0 after staticSuperCleaningRoutine.
    */
   public static byte savedVolume;

   static {
      MultiME.classLoaded("uj");
      savedVolume = 30;
   }

   public EqualizerSettings() {
      this.bass = 45;
      this.treble = 45;
      this.fileName = null;
      this.bandLevels = new int[Config.bandCount];

      for(int i = 0; i < Config.bandCount; ++i) {
         this.bandLevels[i] = 0;
      }

   }

   public final void applySettings(EqualizerControl control) {
      if (control != null) {
         // setBass and setTreble return the level actually applied, stored back so the fields
         // match the control.
         this.bass = control.setBass(this.bass);
         this.treble = control.setTreble(this.treble);

         for(int i = 0; i < this.bandLevels.length; ++i) {
            // Band i gets bandLevels[i]; the array length bounds the loop.
            control.setBandLevel(this.bandLevels[i], i);
         }
      }

   }

   public final void readSettings(EqualizerControl control) {
      if (control != null) {
         // Replaced by a fresh Config.bandCount array filled from the control.
         this.bandLevels = null;
         this.bandLevels = new int[Config.bandCount];

         for(int i = 0; i < this.bandLevels.length; ++i) {
            this.bandLevels[i] = control.getBandLevel(i);
         }

         this.bass = control.getBass();
         this.treble = control.getTreble();
      }

   }

   public final void setFileName(String fileName) {
      this.fileName = null;
      this.fileName = fileName;
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("uj");
      savedVolume = 30;
   }

   public static void staticSuperCleaningRoutine() {
      savedVolume = 0;
   }
}
