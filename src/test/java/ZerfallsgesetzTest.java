/*
 * Opens the applet through ZerfallsgesetzFrame.main and drives it by calling actionPerformed
 * directly. Each test sleeps so that the animation thread can move the clock, then reads
 * package-visible fields such as t, decayTimes, notDecayed and buffer. close runs before every
 * open and after every test, so the previous frame is stopped and disposed before the next one
 * appears.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;

public class ZerfallsgesetzTest{

   Zerfallsgesetz a;

   /**
    * Takes the last frame listed by Frame.getFrames and casts its first component, which is the
    * applet that ZerfallsgesetzFrame added.
    */
   Zerfallsgesetz open(String... args) throws Exception{
      close();
      ZerfallsgesetzFrame.main(args);
      Frame[] frames=Frame.getFrames();
      return a=(Zerfallsgesetz)frames[frames.length-1].getComponent(0);
   }

   @After
   public void close() throws Exception{
      // The last test never opens a frame, so there is nothing to close.
      if(a==null) return;
      a.stop();
      ((Frame)a.getParent()).dispose();
   }

   void press(Button b){
      // Runs the handler on the test thread instead of the AWT event queue, with the button as the
      // source and its label as the command.
      a.actionPerformed(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,b.getLabel()));
   }

   void assertEnabled(boolean reset, boolean start, boolean pause){
      assertEquals(reset,a.bReset.isEnabled());
      assertEquals(start,a.bStart.isEnabled());
      assertEquals(pause,a.bPause.isEnabled());
   }

   @Test
   public void opensWithOnlyStartEnabled() throws Exception{
      open("English");
      Component[] c=a.pan.getComponents();
      // The first three children must be Reset, Start and Pause in that order, followed by a label
      // holding text[9].
      assertArrayEquals(new Component[]{a.bReset,a.bStart,a.bPause},Arrays.copyOf(c,3));
      assertEquals(a.text[9],((Label)c[3]).getText());
      assertTrue(a.bStart.getWidth()>0);  // laid out
      assertEnabled(false,true,false);
   }

   @Test
   public void languageParameterChoosesTexts() throws Exception{
      open("English");
      assertEquals("Pause / Resume",a.bPause.getLabel());
      assertEquals(".",a.text[0]);
      // Both a missing argument and an unknown language must fall back to the German texts.
      for(String[] args:new String[][]{{},{"Klingon"}}){
         open(args);
         assertEquals("Pause / Weiter",a.bPause.getLabel());
         assertEquals(",",a.text[0]);
      }
   }

   @Test
   public void startRunsClockAndNucleiDecay() throws Exception{
      open();
      press(a.bStart);
      assertEnabled(true,false,true);
      Thread.sleep(300);
      assertTrue(a.t>0);
      a.on=false;
      Thread.sleep(100);
      // With on cleared, t is fixed at 20, so the count and the drawing can be checked against
      // decayTimes at a known time.
      a.t=20;
      // Meanwhile AWT repaints the exposed window.
      for(int i=0;i<30;i++){
         EventQueue.invokeAndWait(()->a.paint(a.getGraphics()));
         Thread.sleep(10);
      }
      int left=0;
      // The expected count is every nucleus whose decay time is not before 20 s.
      for(double d:a.decayTimes) if(d>=20) left++;
      assertEquals(left,a.notDecayed);
      BufferedImage buffer=(BufferedImage)a.buffer;
      for(int i=0;i<1000;i++){
         int colour=a.decayTimes[i]<20?0xff000000:0xffff0000;  // black: decayed, red: not yet
         // Nucleus i sits in a 40-column grid with an 8-pixel pitch starting at (50,30); for
         // example, i=41 is in column 1, row 1, at pixel (58,38).
         assertEquals(colour,buffer.getRGB(50+8*(i%40),30+8*(i/40)));
      }
   }

   @Test
   public void pauseStopsAndResumesClock() throws Exception{
      open();
      press(a.bStart);
      press(a.bPause);
      Thread.sleep(100);
      double t=a.t;
      Thread.sleep(300);
      // A delta of 0 means the clock must not move at all while paused.
      assertEquals(t,a.t,0);
      press(a.bPause);
      Thread.sleep(300);
      assertTrue(a.t>t);
   }

   @Test
   public void resetStopsClockAndDrawsNewDecayTimes() throws Exception{
      open();
      press(a.bStart);
      Thread.sleep(300);
      double[] old=a.decayTimes;
      press(a.bReset);
      Thread.sleep(200);
      assertEquals(0,a.t,0);
      assertEquals(1000,a.decayTimes.length);
      // A freshly drawn set of 1000 random times matching the old one is practically impossible.
      assertFalse(Arrays.equals(old,a.decayTimes));
      assertEnabled(false,true,false);
   }

   @Test
   public void stopHaltsAnimationAndEmptiesApplet() throws Exception{
      open();
      press(a.bStart);
      Thread.sleep(200);
      Thread thread=a.thread;
      a.stop();
      thread.join(1000);
      assertFalse(thread.isAlive());
      double t=a.t;
      Thread.sleep(300);
      assertEquals(t,a.t,0);
      assertNull(a.thread);
      // stop must end the thread within 1 s, clear the thread field and remove every component.
      assertEquals(0,a.getComponentCount());
   }

   @Test
   public void resetDrawsDecayTimesWithHalfLife20s(){
      Zerfallsgesetz z=new Zerfallsgesetz();
      z.reset();
      double[] d=z.decayTimes.clone();
      Arrays.sort(d);
      // With 1000 sorted values, the median is the mean of the 500th and 501st. For exponential
      // decay the median equals the half-life, so it should lie near 20 s, and the 15 to 25 window
      // allows for sampling spread.
      double median=(d[499]+d[500])/2;
      assertTrue(median+" s",median>15&&median<25);
   }

}
