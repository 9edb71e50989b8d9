/*
 * Fixed settings of the program: the number of equalizer bands it keeps and the memory card's
 * folders it reads music from and keeps playlists in.
 */
package unnamed;

import multime.MultiME;

public final class Config {
   public static int bandCount;
   public static String musicFolder;
   public static String playlistFolder;

   static {
      MultiME.classLoaded("uc");
      bandCount = 5;
      musicFolder = "file:///e/Music/";
      playlistFolder = "file:///e/Playlists/";
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("uc");
      bandCount = 5;
      musicFolder = "file:///e/Music/";
      playlistFolder = "file:///e/Playlists/";
   }

   public static void staticSuperCleaningRoutine() {
      bandCount = 0;
      musicFolder = null;
      playlistFolder = null;
   }
}
