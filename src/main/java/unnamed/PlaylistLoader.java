/*
 * Reads an M3U playlist file from the memory card into a new playlist entry. Lines starting with
 * '#' and blank lines are skipped; a path without "file:" is taken relative to the list's folder.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import multime.MultiME;

public final class PlaylistLoader {
   /**
    * The entry load made, with no name yet; null until a load succeeds.
    */
   public PlaylistEntry entry;

   static {
      MultiME.classLoaded("uf");
   }

   /**
    * Reads the list at the file URL key and adds its tracks to the playlist's files; returns null,
    * or the error text where the file can't be read, and then the playlist is unchanged.
    */
   public final String load(Playlist playlist, String key) {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         FileConnection file = (FileConnection)Connector.open(key, Connector.READ);

         try {
            InputStream in = file.openInputStream();
            int value;
            while((value = in.read()) != -1) {
               bytes.write(value);
            }

            in.close();
         } finally {
            file.close();
         }

         String text = new String(bytes.toByteArray(), "UTF-8");
         String folder = key.substring(0, key.lastIndexOf('/') + 1);
         Vector paths = new Vector();
         int start = 0;

         while(start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
               end = text.length();
            }

            String line = text.substring(start, end).trim();
            start = end + 1;
            if (line.length() > 0 && line.charAt(0) != '#') {
               paths.addElement(line.startsWith("file:") ? line : new StringBuffer().append(folder).append(line).toString());
            }
         }

         String[] files = new String[paths.size()];
         paths.copyInto(files);
         int[] indices = playlist.addAll(files);
         this.entry = new PlaylistEntry(null);

         for(int i = 0; i < indices.length; ++i) {
            this.entry.items.addElement(new Integer(indices[i]));
         }

         return null;
      } catch (Exception e) {
         return e.toString();
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("uf");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
