/*
 * Stand-in for JSR-234 AMMS's EqualizerControl, which is not served: the members the program calls.
 */
package javax.microedition.amms.control.audioeffect;

import javax.microedition.media.Control;

public interface EqualizerControl extends Control {
   int setBass(int level);

   int setTreble(int level);

   void setBandLevel(int level, int band);

   int getBandLevel(int band);

   int getBass();

   int getTreble();
}
