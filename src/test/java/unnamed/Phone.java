/*
 * Test helper: starts the program the way the emulator does, on a memory card and record stores
 * under the test's user.home, makes the sound files the card holds and reads the screen.
 */
package unnamed;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;

final class Phone {
   static final File card = new File(System.getProperty("user.home"), ".microemulator/filesystem/e");

   /**
    * Starts the program; with fresh set, on an empty card and no stored state.
    */
   static AppMain start(boolean fresh) {
      if (fresh) {
         delete(card.getParentFile().getParentFile());
         new File(card, "Music").mkdirs();
      }

      Headless.main(new String[]{"--rms", "file", "--appclassloader", "system", "unnamed.AppMain"});
      return (AppMain)MIDletBridge.getCurrentMIDlet();
   }

   /**
    * A MIDI file holding one note of the given length. Its sequencer keeps real time, where a WAV
    * file plays out at once on the null sound device.
    */
   static void midi(String path, int seconds) throws Exception {
      int ticks = 192 * seconds;
      Files.write(new File(card, path).toPath(), new byte[]{'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96, 'M', 'T', 'r', 'k', 0, 0, 0, 15,
         0, (byte)0x90, 60, 64, (byte)(0x80 | ticks >> 14), (byte)(0x80 | ticks >> 7 & 0x7f), (byte)(ticks & 0x7f), (byte)0x80, 60, 0, 0, (byte)0xff, 0x2f, 0, 0});
   }

   /**
    * A silent 8 kHz mono WAV file of the given length.
    */
   static void wav(String path, int seconds) throws Exception {
      int size = 8000 * seconds;
      ByteBuffer data = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
      data.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16).putShort((short)1).putShort((short)1);
      data.putInt(8000).putInt(8000).putShort((short)1).putShort((short)8).put("data".getBytes()).putInt(size);
      while(data.hasRemaining()) {
         data.put((byte)128);
      }

      Files.write(new File(card, path).toPath(), data.array());
   }

   /**
    * How many pixels of the emulator's screen show the bar colour.
    */
   static int barPixels() {
      Image screen = (Image)((J2SEDeviceDisplay)DeviceFactory.getDevice().getDeviceDisplay()).getDisplayImage();
      int[] pixels = new int[screen.getWidth() * screen.getHeight()];
      screen.getRGB(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
      int count = 0;
      for(int i = 0; i < pixels.length; ++i) {
         count += (pixels[i] & 0xffffff) == 0xfb842d ? 1 : 0;
      }

      return count;
   }

   interface Condition {
      boolean holds() throws Exception;
   }

   /**
    * The emulator shows screens later than they are set, and tracks play on threads of their own.
    */
   static void waitFor(Condition condition) throws Exception {
      for(int i = 0; i < 100 && !condition.holds(); ++i) {
         Thread.sleep(50L);
      }

      if (!condition.holds()) {
         throw new AssertionError("waited 5 s in vain, on " + AppMain.display.getCurrent());
      }
   }

   private static void delete(File file) {
      File[] children = file.listFiles();
      for(int i = 0; children != null && i < children.length; ++i) {
         delete(children[i]);
      }

      file.delete();
   }
}
