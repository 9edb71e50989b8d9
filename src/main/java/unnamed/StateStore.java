/*
 * Keeps the program's state in RMS, one record store a kind: the chooser position ("selection"),
 * the playlist ("playlist") and the settings with the equalizer levels ("state").
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * Each save method writes its values with a DataOutputStream into a byte array and passes it to
 * write, which keeps one record per store. Each read method gets a DataInputStream from read and
 * must take fields back in the same order and types as its save counterpart. Errors while saving
 * are ignored; errors while reading give null or false. The playlist record holds the file count
 * and paths, then the queue, then the entry count and the entries, each written by writeEntry and
 * rebuilt by readEntry.
 */
public final class StateStore {
   static {
      MultiME.classLoaded("ua");
   }

   public final void saveSelection(int index, int offset) {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(bytes);
         out.writeInt(index);
         out.writeInt(offset);
         write("selection", bytes);
      } catch (Exception e) {
      }

   }

   public final int[] readSelection() {
      try {
         DataInputStream in = read("selection");
         if (in != null) {
            // The two ints come back in the order saveSelection wrote them, index then offset; a
            // store with no record gives null.
            return new int[]{in.readInt(), in.readInt()};
         }
      } catch (Exception e) {
      }

      return null;
   }

   public final void savePlaylist(Playlist playlist) {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(bytes);
         out.writeInt(playlist.files.size());

         for(int i = 0; i < playlist.files.size(); ++i) {
            out.writeUTF((String)playlist.files.elementAt(i));
         }

         // The queue goes first, with no count of its own, as a single entry; readPlaylist reads
         // it back from the same place.
         writeEntry(out, playlist.queue);
         out.writeInt(playlist.entries.size());

         for(int i = 0; i < playlist.entries.size(); ++i) {
            writeEntry(out, (PlaylistEntry)playlist.entries.elementAt(i));
         }

         write("playlist", bytes);
      } catch (Exception e) {
      }

   }

   /**
    * Puts back the playlist's files, queue and entries; false where none are stored.
    */
   public final boolean readPlaylist(Playlist playlist) {
      try {
         DataInputStream in = read("playlist");
         if (in == null) {
            return false;
         }

         // Fields are replaced as they are read, so a record that ends early leaves the playlist
         // partly rebuilt while the method returns false.
         playlist.files = new Vector();
         for(int count = in.readInt(); count > 0; --count) {
            playlist.files.addElement(in.readUTF());
         }

         playlist.queue = readEntry(in);
         playlist.entries = new Vector();
         for(int count = in.readInt(); count > 0; --count) {
            playlist.entries.addElement(readEntry(in));
         }

         return true;
      } catch (Exception e) {
         return false;
      }
   }

   public final void saveState(AppMain app) {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(bytes);
         // This field order is the record layout that readState follows. A change to one must be
         // made in the other, or stored records read back as wrong values.
         out.writeBoolean(AppMain.speedIndex);
         out.writeInt(AppMain.modeIndex);
         out.writeBoolean(AppMain.optionA);
         out.writeBoolean(AppMain.optionB);
         out.writeBoolean(AppMain.optionC);
         out.writeInt(AppMain.presetIndex);
         out.writeInt(app.equalizer.bass);
         out.writeInt(app.equalizer.treble);
         // The band count comes before the levels. Five bands, for example, take 4 bytes for the
         // count and 20 for the levels.
         out.writeInt(app.equalizer.bandLevels.length);

         for(int i = 0; i < app.equalizer.bandLevels.length; ++i) {
            out.writeInt(app.equalizer.bandLevels[i]);
         }

         write("state", bytes);
      } catch (Exception e) {
      }

   }

   public final boolean readState(AppMain app) {
      try {
         DataInputStream in = read("state");
         if (in == null) {
            return false;
         }

         AppMain.speedIndex = in.readBoolean();
         AppMain.modeIndex = in.readInt();
         AppMain.optionA = in.readBoolean();
         AppMain.optionB = in.readBoolean();
         AppMain.optionC = in.readBoolean();
         AppMain.presetIndex = in.readInt();
         app.equalizer.bass = in.readInt();
         app.equalizer.treble = in.readInt();
         // The array length comes from the record, so the restored bandLevels may differ in length
         // from the array it replaces.
         int[] bandLevels = new int[in.readInt()];

         for(int i = 0; i < bandLevels.length; ++i) {
            bandLevels[i] = in.readInt();
         }

         // The array is assigned only after every level is read, so a short record keeps the old
         // levels, though the earlier fields are already overwritten.
         app.equalizer.bandLevels = bandLevels;
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * The queue's name, null, is written as "".
    */
   private static void writeEntry(DataOutputStream out, PlaylistEntry entry) throws Exception {
      // readEntry gives such a name back as "", not null.
      out.writeUTF(entry.name == null ? "" : entry.name);
      out.writeInt(entry.items.size());

      for(int i = 0; i < entry.items.size(); ++i) {
         out.writeInt(((Integer)entry.items.elementAt(i)).intValue());
      }

   }

   private static PlaylistEntry readEntry(DataInputStream in) throws Exception {
      // The layout is a name, then an item count, then that many ints, matching writeEntry.
      PlaylistEntry entry = new PlaylistEntry(in.readUTF());

      for(int count = in.readInt(); count > 0; --count) {
         entry.items.addElement(new Integer(in.readInt()));
      }

      return entry;
   }

   private static void write(String name, ByteArrayOutputStream bytes) throws Exception {
      byte[] data = bytes.toByteArray();
      RecordStore store = RecordStore.openRecordStore(name, true);

      try {
         // An empty store gets its first record, which RMS numbers 1; after that, record 1 is
         // overwritten, so each store holds one record.
         if (store.getNumRecords() == 0) {
            store.addRecord(data, 0, data.length);
         } else {
            store.setRecord(1, data, 0, data.length);
         }
      } finally {
         // Closing in finally releases the store even when adding or setting the record fails.
         store.closeRecordStore();
      }

   }

   private static DataInputStream read(String name) throws Exception {
      RecordStore store = RecordStore.openRecordStore(name, true);

      try {
         // Opening with create set makes an empty store for a name never saved, which counts as
         // nothing stored and gives null.
         if (store.getNumRecords() == 0) {
            return null;
         }

         // The record bytes are fetched before the finally closes the store, so the stream stays
         // readable afterwards.
         return new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
      } finally {
         store.closeRecordStore();
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("ua");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
