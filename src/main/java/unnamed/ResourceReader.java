/*
 * Reads a numbered resource of the program, such as the text table 0, as UTF-8 text.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;

import multime.MultiME;

/**
 * Builds the resource path from the number, decodes the stream character by character into a
 * buffer and returns the whole text. A resource that is absent gives null, and so does any read or
 * decoding error, so callers never get partial text.
 */
public final class ResourceReader {
   static {
      MultiME.classLoaded("ur");
   }

   public final String read(int index) {
      // For index 0 the path is "/0.txt", looked up from the root of the program's resources.
      InputStream in = this.getClass().getResourceAsStream(new StringBuffer().append("/").append(index).append(".txt").toString());
      if (in == null) {
         return null;
      }

      StringBuffer buffer = new StringBuffer();
      try {
         InputStreamReader reader = new InputStreamReader(in, "UTF-8");
         int ch;
         while((ch = reader.read()) != -1) {
            buffer.append((char)ch);
         }

         reader.close();
         return buffer.toString();
      } catch (Exception e) {
         return null;
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ur");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
