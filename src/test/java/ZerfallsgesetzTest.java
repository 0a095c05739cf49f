import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;

public class ZerfallsgesetzTest{

   Zerfallsgesetz a;

   Zerfallsgesetz open(String... args) throws Exception{
      close();
      ZerfallsgesetzFrame.main(args);
      Frame[] frames=Frame.getFrames();
      return a=(Zerfallsgesetz)frames[frames.length-1].getComponent(0);
   }

   // stop() suspends the animation thread: waiting until it sleeps keeps it from being
   // suspended while it holds AWT's lock.
   void stop() throws Exception{
      while(a.thread!=null&&a.thread.getState()!=Thread.State.TIMED_WAITING) Thread.sleep(1);
      a.stop();
   }

   @After
   public void close() throws Exception{
      if(a==null) return;
      stop();
      ((Frame)a.getParent()).dispose();
   }

   void press(Button b){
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
      double t0=a.t;
      a.t=20;
      Thread.sleep(300);
      int left=0;
      for(double d:a.decayTimes) if(d>=20) left++;
      assertEquals(left,a.notDecayed);
      // Nuclei that decayed before t0 may have been drawn by an AWT repaint on the screen only.
      BufferedImage buffer=(BufferedImage)a.buffer;
      for(int i=0;i<1000;i++) if(a.decayTimes[i]>t0){
         int colour=a.decayTimes[i]<20?0xff000000:0xffff0000;  // black: decayed, red: not yet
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
      assertFalse(Arrays.equals(old,a.decayTimes));
      assertEnabled(false,true,false);
   }

   @Test
   public void stopHaltsAnimationAndEmptiesApplet() throws Exception{
      open();
      press(a.bStart);
      Thread.sleep(200);
      stop();
      double t=a.t;
      Thread.sleep(300);
      assertEquals(t,a.t,0);
      assertNull(a.thread);
      assertEquals(0,a.getComponentCount());
   }

   @Test
   public void resetDrawsDecayTimesWithHalfLife20s(){
      Zerfallsgesetz z=new Zerfallsgesetz();
      z.reset();
      double[] d=z.decayTimes.clone();
      Arrays.sort(d);
      double median=(d[499]+d[500])/2;
      assertTrue(median+" s",median>15&&median<25);
   }

}
