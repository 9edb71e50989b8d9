/*
 * Full-screen canvas drawing random spectrum bars that grow while the player plays and drop to
 * zero otherwise, mirrored about a centre line with falling peak markers. A background thread
 * repaints about every 55 ms, and each paint advances the bars and may overlay a short centred
 * message. Key events are forwarded to MultiME; the __key methods map keys to menu, options, seek,
 * skip and a key lock toggled by holding '#'.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;
import multime.misc.PublicKeys;

public final class SpectrumCanvas extends Canvas implements Runnable, PublicKeys {
   private Random random;
   private boolean running;
   private Thread animThread;
   private int centerY;
   private int barCount;
   /**
    * Field initializers run before the constructor body, while barCount is still 0, so these
    * arrays start empty; layout reallocates them at the real size.
    */
   private int[] barHeights = new int[this.barCount];
   private int[] peakHeights = new int[this.barCount];
   private int peakFallSpeed;
   private int barDecay;
   private int barRise;
   private boolean showBars;
   private Font font;
   private String message;
   private int messageX;
   private int messageY;
   private int messageWidth;
   private int messageHeight;
   /**
    * Frames since showMessage; the message is drawn while below 15, and counting stops at 20, the
    * idle value the constructor sets.
    */
   private byte messageTimer;
   public static short[] bgColor;
   public static short[] barColor;
   /**
    * Counts key repeats up to 10 so held-key actions can fire once, on the third repeat.
    */
   private byte keyRepeatCount;
   /**
    * While true, __keyPressed ignores keys; only holding '#' clears it.
    */
   private boolean locked;
   public AppMain app;

   static {
      MultiME.classLoaded("um");
      bgColor = new short[]{0, 0, 0};
      barColor = new short[]{251, 132, 45};
   }

   public SpectrumCanvas(AppMain app) {
      this.setFullScreenMode(true);
      this.running = false;
      this.locked = false;
      this.messageTimer = 20;
      this.random = new Random();
      this.font = TextUtil.font(1);
      this.showBars = true;
      this.animThread = new Thread(this);
      this.layout();
      this.app = app;
   }

   public final void paint(Graphics graphics) {
      if (this.isShown()) {
         try {
            this.drawBars(graphics);
            if (this.messageTimer < 20) {
               ++this.messageTimer;
            }

            if (this.messageTimer < 15 && this.message != null) {
               graphics.setColor(bgColor[0], bgColor[1], bgColor[2]);
               // The box reaches 3 px left of and above the text, filled in the background colour
               // and outlined in the bar colour.
               graphics.fillRect(this.messageX - 3, this.messageY - 3, this.messageWidth + 3, this.messageHeight + 3);
               graphics.setColor(barColor[0], barColor[1], barColor[2]);
               graphics.drawRect(this.messageX - 3, this.messageY - 3, this.messageWidth + 3, this.messageHeight + 3);
               graphics.setFont(this.font);
               graphics.drawString(this.message, this.messageX, this.messageY, 0);
               return;
            }
         } catch (Exception e) {
         }

      }
   }

   /**
    * Loops until stopAnimation clears running; repaint only queues a paint, so painting happens
    * apart from this thread.
    */
   public final void run() {
      while(this.running) {
         this.repaint();

         try {
            Thread.sleep(55L);
         } catch (Exception e) {
         }
      }

   }

   public void keyPressed(int keyCode) {
      MultiME.globalKeyPressed(this, keyCode);
   }

   public void keyRepeated(int keyCode) {
      MultiME.globalKeyRepeated(this, keyCode);
   }

   public void keyReleased(int keyCode) {
      MultiME.globalKeyReleased(this, keyCode);
   }

   /**
    * animThread is made once in the constructor and a Java Thread can be started only once, so
    * this may be called at most once per canvas.
    */
   public final void startAnimation() {
      this.running = true;
      this.animThread.start();
   }

   /**
    * Clears running, then waits for the loop to finish its current sleep and exit.
    */
   private void stopAnimation() {
      this.running = false;

      try {
         this.animThread.join();
      } catch (Exception e) {
      }

   }

   /**
    * Maps nextInt into 0 to bound - 1 by flipping negative remainders; bound must be positive, and
    * barCount is 0 on a screen narrower than 8 px.
    */
   private int randomInt(int bound) {
      int value;
      if ((value = this.random.nextInt() % bound) < 0) {
         value *= -1;
      }

      return value;
   }

   private void showMessage(String text) {
      if (text != null) {
         this.message = null;
         this.message = text;
         this.messageWidth = this.font.stringWidth(text);
         this.messageHeight = this.font.getHeight();
         this.messageX = (AppMain.screenWidth - this.messageWidth) / 2;
         this.messageY = (AppMain.screenHeight - this.messageHeight) / 2;
         this.messageTimer = 0;
      }

   }

   /**
    * Each bar takes 8 px, 7 drawn and 1 gap. Speeds come from half the height minus 10, before the
    * 10 is added back: a 240x320 screen gives 30 bars, 150 to derive peakFallSpeed 3, barDecay 5
    * and barRise 18, and a final centerY of 160.
    */
   private void layout() {
      this.barCount = this.getWidth() / 8;
      this.centerY = this.getHeight() / 2 - 10;
      this.peakFallSpeed = this.centerY / 45;
      this.barDecay = this.centerY / 28;
      this.barRise = this.centerY / 8;
      this.allocateBars();
      this.centerY += 10;
   }

   private void allocateBars() {
      this.barHeights = null;
      this.peakHeights = null;
      this.barHeights = new int[this.barCount];
      this.peakHeights = new int[this.barCount];
   }

   private void updateBars() {
      for(int i = 0; i < this.barHeights.length; ++i) {
         this.barHeights[i] -= this.barDecay;
         if (this.barHeights[i] < 0) {
            this.barHeights[i] = 0;
         }
      }

      // The loop bound calls randomInt on every test, so the number of raised bars varies; each
      // raise is clamped to centerY, the full half height.
      for(int i = 0; i < this.randomInt(this.barCount); ++i) {
         int bar;
         this.barHeights[bar = this.randomInt(this.barCount)] += this.barRise;
         if (this.barHeights[bar] > this.centerY) {
            this.barHeights[bar] = this.centerY;
         }
      }

      this.updatePeaks();
   }

   private void resetBars() {
      for(int i = 0; i < this.barHeights.length; ++i) {
         this.barHeights[i] = 0;
      }

      this.updatePeaks();
   }

   /**
    * Peaks drop by peakFallSpeed per frame and jump to one above any bar that overtakes them, so
    * they trail behind falling bars.
    */
   private void updatePeaks() {
      for(int i = 0; i < this.peakHeights.length; ++i) {
         this.peakHeights[i] -= this.peakFallSpeed;
         if (this.barHeights[i] > this.peakHeights[i]) {
            this.peakHeights[i] = this.barHeights[i] + 1;
         }
      }

   }

   /**
    * Each frame advances the animation: random growth while playing, all bars zeroed while
    * stopped, with peaks still falling.
    */
   private void drawBars(Graphics graphics) {
      if (this.app.player.isPlaying()) {
         this.updateBars();
      } else {
         this.resetBars();
      }

      graphics.setColor(bgColor[0], bgColor[1], bgColor[2]);
      graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
      graphics.setColor(barColor[0], barColor[1], barColor[2]);
      int i;
      if (this.showBars) {
         for(i = 0; i < this.barCount; ++i) {
            // Each bar is drawn upward and downward from centerY, giving a mirror image.
            graphics.fillRect(i * 8, this.centerY - this.barHeights[i], 7, this.barHeights[i]);
            graphics.fillRect(i * 8, this.centerY, 7, this.barHeights[i]);
            graphics.drawLine(i * 8, this.centerY - this.peakHeights[i], i * 8 + 6, this.centerY - this.peakHeights[i]);
            graphics.drawLine(i * 8, this.centerY + this.peakHeights[i], i * 8 + 6, this.centerY + this.peakHeights[i]);
         }

         graphics.setColor(bgColor[0], bgColor[1], bgColor[2]);

         // Background lines every 4 px cut the bars into strips; the peaks are then redrawn so
         // they stay whole.
         for(i = 0; i <= this.getHeight(); i += 4) {
            graphics.drawLine(0, i, this.getWidth(), i);
         }

         graphics.setColor(barColor[0], barColor[1], barColor[2]);

         for(i = 0; i < this.barCount; ++i) {
            graphics.drawLine(i * 8, this.centerY - this.peakHeights[i], i * 8 + 6, this.centerY - this.peakHeights[i]);
            graphics.drawLine(i * 8, this.centerY + this.peakHeights[i], i * 8 + 6, this.centerY + this.peakHeights[i]);
         }

      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("um");
      bgColor = new short[]{0, 0, 0};
      barColor = new short[]{251, 132, 45};
   }

   public void __keyPressed(int keyCode) {
      this.keyRepeatCount = 0;
      if (!this.locked) {
         // 0, 3 or the stop key stops the animation before showing the menu.
         if ((keyCode = TextUtil.mapKey(keyCode)) == Canvas.KEY_NUM0 || keyCode == Canvas.KEY_NUM3 || keyCode == TextUtil.keyStop) {
            this.stopAnimation();
            this.app.showMenu();
         } else if (keyCode == Canvas.KEY_STAR) {
            this.app.showOptions();
         }

      }
   }

   public void __keyRepeated(int keyCode) {
      if (this.keyRepeatCount < 10) {
         ++this.keyRepeatCount;
      }

      // Prev calls seek(false) and next calls skip; repeats are not checked against locked, so
      // these work while locked.
      if ((keyCode = TextUtil.mapKey(keyCode)) == TextUtil.keyPrev) {
         if (this.keyRepeatCount == 3) {
            this.app.player.seek(false);
         }

      } else if (keyCode == TextUtil.keyNext) {
         if (this.keyRepeatCount == 3) {
            this.app.player.skip();
         }

      } else {
         // Holding '#' toggles locked, showing strings[159] when locking and strings[160] when
         // unlocking.
         if (keyCode == Canvas.KEY_POUND) {
            if (this.keyRepeatCount == 3 && this.locked) {
               this.showMessage(StringTable.strings[160]);
               this.locked = false;
            } else if (this.keyRepeatCount == 3 && !this.locked) {
               this.showMessage(StringTable.strings[159]);
               this.locked = true;
            }

         }
      }
   }

   public void __keyReleased(int keyCode) {
      // Reset so the next hold counts from zero again.
      this.keyRepeatCount = 0;
      if (this.locked) {
         return;
      }
   }

   /**
    * Nulls the colour arrays; staticClinitSuperClone recreates them and must run before the next
    * paint.
    */
   public static void staticSuperCleaningRoutine() {
      bgColor = null;
      barColor = null;
   }
}
