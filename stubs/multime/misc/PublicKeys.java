/*
 * Stand-in for the MultiME runtime's key interface: the methods MultiME hands a key event to.
 */
package multime.misc;

public interface PublicKeys {
   void __keyPressed(int keyCode);

   void __keyRepeated(int keyCode);

   void __keyReleased(int keyCode);
}
