/*
 * Simulates the radioactive decay of 1000 nuclei whose half-life T is 20 seconds of running time,
 * drawn as a 40x25 grid of dots beside a diagram of the decay law and a button panel. reset draws
 * a random decay time for each nucleus, run advances t while on is set and redraws into an
 * off-screen buffer every 50 ms, and paint blackens each nucleus whose time has passed and updates
 * the counts. actionPerformed switches on, newpict and the buttons, and t is changed only while
 * holding the applet's lock, which paint and actionPerformed also hold.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Applet Zerfallsgesetz.java,
// d.h. Zerfallsgesetz als Applet.


public class Zerfallsgesetz extends Applet
		      implements Runnable, ActionListener{
   
   int width,height;  // Breite und Höhe des Applet-Fensters.
   Graphics screenGraphics,bufferGraphics;
   Image buffer;      // Für Double Buffering.

   final Color BG=Color.yellow;  // Hintergrundfarbe
   final Color PAN=Color.green;  // Farbe des "Bedienfelds"

   /**
    * GBLPanel.add disables every non-label component it receives, so the buttons start disabled.
    */
   GBLPanel pan; // Das Bedienpanel wird mit GridBagLayout angelegt.
   Button bReset,bStart,bPause;

   Font fontH;  // fontH für Überschriften etc.
   FontMetrics fontMetrics;
   Thread thread;
   boolean on;  // Zeit läuft?
   double t;    // Zeit.

   /**
    * Indexed by nucleus; index i is drawn at column i%40 and row i/40.
    */
   double[] decayTimes;
   boolean[] decayed;
   /**
    * When set, the next buffer paint redraws the whole background, the grid and the diagram
    * instead of only the changes.
    */
   boolean newpict;
   /**
    * Recomputed on each buffer paint; it counts the nuclei not yet marked decayed when that pass
    * began, so nuclei that decay during the pass are still included until the next frame.
    */
   int notDecayed;  // Zahl der noch nicht zerfallenen Kerne.

   final double ln2 = Math.log(2);
   String lang,text[];

// Sprach-Strings:

   String german[]={",","Reset","Start","Pause / Weiter",
                    "Zeit:","Noch nicht zerfallen:","Schon zerfallen:",
		    "Kern","Kerne","\u00a9  B. Moser 1998",""};
   String english[]={".","Reset","Start","Pause / Resume",
                    "Time:","Not yet decayed:","Already decayed:",
		    "nucleus","nuclei","\u00a9  B. Moser 1998",""};
   String french[]={",","Remise \u00e0 z\u00e9ro","D\u00e9marrer","Pause / Recommence",
                    "Temps:","Pas encore d\u00e9sint\u00e9gr\u00e9:","D\u00e9sint\u00e9grations:",
		    "noyau","noyaux","\u00a9  B. Moser 1998","\u00a9  D. Keller 1998"};
   String spanish[]={".","Inicio","Comenzar",
                    "Pausa / Reanudar","Tiempo:","Sin desintegrar:","Desintegrados:",
		    "n\u00facleo","n\u00facleos","\u00a9  B. Moser 1998","\u00a9  E. Romero 1999"};
   String danish[]={",","Forfra","Start","Pause / forts\u00e6t",
                    "Tid:","Antal tilbagev\u00e6rende:","Antal henfaldne:",
		    "Kerne","Kerner","\u00a9  B. Moser 1998","\u00a9  NORDLAB 1999"};
   String portuguese[]={".","Reiniciar","Iniciar","Pausa / Rein\u00edcio",
                    "Tempo:","N\u00e3o dec\u00e1ido ainda:","J\u00e1 dec\u00e1ido:",
		    "n\u00facleo","n\u00facleos","\u00a9  B. Moser 1998","\u00a9  LUSOLAB 2001"};
   String dutch[]={",","Reset","Start","Pauze / Doorgaan",
                    "Tijd:","Nog niet vervallen:","Vervallen:",
		    "kern","kernen","\u00a9  B. Moser 1998","\u00a9 F. Visser 2000"};
   String latvian[]={",","Reset","Start","Pause","Laiks",
                    "Nesabruku\u0161i kodoli","Sabruku\u0161i kodoli","","",
		    "\u00a9  B. Moser 1998",""};
   String russian[]={",","Reset","Start","Pause","\u0412\u0440\u0435\u043c\u044f",
                    "\u0415\u0449\u0435 \u043d\u0435 \u0440\u0430\u0441\u043f\u0430\u043b\u043e\u0441\u044c",
                    "\u0420\u0430\u0441\u043f\u0430\u043b\u043e\u0441\u044c \u044f\u0434\u0435\u0440","","",
		    "\u00a9  B. Moser 1998",""};



   public void init(){
      width=getSize().width;
      height=getSize().height;
      screenGraphics=getGraphics();
      buffer=createImage(width,height); // Buffer für Double Buffering
      bufferGraphics=buffer.getGraphics();
      fontH=new Font("Helvetica",Font.BOLD,12);
      fontMetrics=getFontMetrics(fontH);
      setLayout(null);  // Weder FlowLayout noch BorderLayout
   }


   public void start(){
      // Any language parameter not matched below keeps the German strings.
      text=german;
      lang=getParameter("language");
      if(lang==null) lang="German";
      if(lang.equals("English")) text=english;
      else if(lang.equals("French")) text=french;
      else if(lang.equals("Spanish")) text=spanish;
      else if(lang.equals("Danish")) text=danish;
      else if(lang.equals("Portuguese")) text=portuguese;
      else if(lang.equals("Dutch")) text=dutch;
      else if(lang.equals("Latvian")) text=latvian;
      else if(lang.equals("Russian")) text=russian;

      pan=new GBLPanel(PAN);
      bReset=new Button(text[1]);
      pan.add(bReset,Color.cyan,0,50,0);
             bStart=new Button(text[2]);
      pan.add(bStart,Color.yellow,1,10,0);
             bPause=new Button(text[3]);
      pan.add(bPause,Color.magenta,2,10,60);
             // Each string array has 11 entries, so indices 9 and 10 exist; an empty string still
             // adds an empty label.
             pan.add(new Label(text[9]),PAN,3,40,0);
             pan.add(new Label(text[10]),PAN,4,0,10);
      // The buttons are switched on only if adding the panel's labels has already enabled bReset;
      // enableButtons(true) then leaves only Start usable.
      if(bReset.isEnabled()) enableButtons(true);
      bReset.addActionListener(this);
      bStart.addActionListener(this);
      bPause.addActionListener(this);
      add(pan);
      // The panel fills the area to the right of x=410, beside the nucleus grid (x 47 to 369) and
      // the diagram.
      pan.setBounds(410,0,width-410,height);
      reset();
      // newpict is true after reset, so this first paint draws the full picture.
      paint(bufferGraphics); // zuerst in den Puffer
      screenGraphics.drawImage(buffer,0,0,this); // dann auf den Bildschirm
      thread=new Thread(this);
      thread.start();
   }


   public void stop(){
      // run loops only while thread equals the running thread, so clearing it makes the loop
      // finish after its current pass.
      thread=null;  // ends run()
      removeAll();
   }


   public void run(){
      long l1=System.currentTimeMillis(),l2;
      while(thread==Thread.currentThread()){
         paint(bufferGraphics);
         screenGraphics.drawImage(buffer,0,0,this);
         try{ Thread.sleep(50); } catch(InterruptedException e){}
	 l2=System.currentTimeMillis();
	 // The elapsed time is measured even during a pause, so resuming adds no jump; only the
	 // increment is skipped.
	 synchronized(this){ if(on) t+=(l2-l1)/1000.0; }
	 l1=l2;
      }
   }


   void reset(){  // Beim Neustart werden alle Zerfallszeiten neu
      // Negative mean lifetime 20/ln2, about 28.85 s, so that multiplying by the negative log
      // gives a positive time; r=0.5 yields exactly 20 s, the half-life.
      double lifetime=-20.0/ln2;   // ausgewürfelt.
      on=false; t=0; newpict=true;
      decayed=new boolean[1000];
      decayTimes=new double[1000];
      for(int i=0;i<1000;i++){
         double r;
	 do{ r=Math.random(); }
	 while(r==0||r==1);  // Da log(0)=-Infinity, wird r=0
	 decayTimes[i]=lifetime*Math.log(r);  // ausgeschlossen.
      }
   }


   void diagram(Graphics g, int x0, int y0){  // Koordinatensystem zeichnen
      g.setColor(Color.black);
      g.drawLine(x0-10,y0,x0+320,y0);
      g.drawLine(x0+320,y0,x0+310,y0-3);
      g.drawLine(x0+320,y0,x0+310,y0+3);
      g.drawString("t",x0+312,y0+15);
      for(int i=1;i<=7;i++){
         g.drawLine(x0+i*40,y0+2,x0+i*40,y0-2);
      }
      g.drawString("T",x0+37,y0+15);
      for(int i=2;i<=7;i++){
         g.drawString(Integer.toString(i)+"T",x0+i*40-7,y0+15);
      }
      g.drawLine(x0,y0+10,x0,y0-125);
      g.drawLine(x0,y0-125,x0-3,y0-115);
      g.drawLine(x0,y0-125,x0+3,y0-115);
      g.drawString("N/N",x0-30,y0-115);
      g.drawString("0",x0-11,y0-110);
      for(int i=0;i<=4;i++){
         // Tick heights 100, 50, 25, 12.5 and 6.25 pixels, one per halving.
         int y=(int)Math.round(y0-100.0*Math.exp(-i*ln2));
	 g.drawLine(x0-2,y,x0+2,y);
      }
      g.drawString("100%",x0-33,y0-95);
      g.drawString("50%",x0-27,y0-45);
      g.drawString("25%",x0-27,y0-20);
      g.drawString("12,5%",x0-36,y0-8);
      // The curve starts at the 100% level and runs 300 pixels, i.e. 7.5T at 40 pixels per T.
      int i0=x0,j0=y0-100;
      while(i0<x0+300){
         int i1=i0+1;
         // Same scale as result: x offset/40 gives half-lives and 100 pixels stand for all 1000
         // nuclei; at offset 40 the curve is 50 pixels high.
         int j1=(int)Math.round(y0-Math.exp(-((i1-x0)/40.0)*ln2)*100.0);
	 g.drawLine(i0,j0,i1,j1);
	 i0=i1;  // Der Graph wird schrittweise durch
	 j0=j1;  // Geradenstücke angenähert.
      }
   }


   void result(Graphics g, int x0, int y0){  // Aktuelles Ergebnis einzeichnen
      // Beyond 150 s (7.5T) the point would lie past the end of the drawn curve.
      if(t>150) return;
      // t/20 converts seconds to half-lives at 40 pixels each; t=30 gives x=x0+60.
      int x=(int)Math.round(x0+t/20.0*40);
      int y=(int)Math.round(y0-notDecayed/10.0);
      g.setColor(Color.blue);
      g.fillOval(x-2,y-2,5,5);
   }


   void values(Graphics g, int x0, int y0){  // Anzeige der aktuellen Werte
      int x1=x0+160,x2=x0+170,y1=y0+10,y2=y0+30,y3=y0+45;  // Positionen
      g.setColor(BG);
      g.fillRect(x0,y0,250,50);  // Ggf. vorhergehende Anzeige löschen
      g.setColor(Color.blue);
      g.drawString(text[4],x0,y1);
      // t/20 expresses the time in half-lives; text[0] is the decimal separator for the chosen
      // language.
      String s=TF.doubleToString(t/20,2,text[0]);
      g.drawString(s,x1-fontMetrics.stringWidth(s),y1);
      g.drawString("T",x2,y1);
      g.setColor(Color.red);
      g.drawString(text[5],x0,y2);
      s=Integer.toString(notDecayed);
      g.drawString(s,x1-fontMetrics.stringWidth(s),y2);
      g.drawString(notDecayed==1?text[7]:text[8],x2,y2);  // nucleus / nuclei
      g.setColor(Color.black);
      g.drawString(text[6],x0,y3);
      s=Integer.toString(1000-notDecayed);
      g.drawString(s,x1-fontMetrics.stringWidth(s),y3);
      // 999 left means exactly one decayed, which takes the singular word.
      g.drawString(notDecayed==999?text[7]:text[8],x2,y3);  // nucleus / nuclei
   }


   public synchronized void paint(Graphics g){
      // AWT repaints only show the buffer; start() and run() draw into it.
      if(g!=bufferGraphics){ g.drawImage(buffer,0,0,this); return; }
      g.setFont(fontH);
      // After the full picture is drawn, later frames only paint over what changed, so the grid
      // keeps its earlier black dots.
      if(newpict){
         g.setColor(BG);
	 g.fillRect(0,0,width,height);
	 g.setColor(Color.red); // 40x25 radioaktive Kerne zeichnen
         for(int i=0;i<1000;i++){
            g.fillOval(50+8*(i%40)-3,30+8*(i/40)-3,7,7);
	 }
         diagram(g,50,370);
	 newpict=false;
      }
      else{
         g.setColor(Color.blue);
	 g.fillOval(48,268,4,4);
	 g.setColor(Color.black);
	 notDecayed=0; // Aktuelle Zahl der noch nicht zerfallenen Kerne
         for(int i=0;i<1000;i++){
	    if(!decayed[i]){
	       notDecayed++;
	       // A nucleus is blackened once and flagged, so it is never drawn or counted again until
	       // reset makes new arrays.
	       if(t>decayTimes[i]){   // Dieser Kern ist gerade zerfallen
                  g.fillOval(50+8*(i%40)-3,30+8*(i/40)-3,7,7);
		  decayed[i]=true;
	       }
	    }
	 }
	 // While running, no point is placed; each pause leaves a point at the current t and count.
	 if(!on) result(g,50,370);  // Bei Pause Ergebnis einzeichnen
	 values(g,130,250);
      }
   }


   void enableButtons(boolean b){
      // Start is usable only when Reset and Pause are not, so Start always follows a reset with
      // fresh decay times.
      bReset.setEnabled(!b); bStart.setEnabled(b); bPause.setEnabled(!b);
   }

   public synchronized void actionPerformed(ActionEvent ae){
      Object o=ae.getSource(); // Behandlung der 3 Buttons
      if(o==bReset){
         reset(); enableButtons(true);
      }
      else if(o==bStart){
         // newpict clears any black dots and pause points left from the previous run.
         on=true; newpict=true; enableButtons(false);
      }
      else if(o==bPause){
	 // Toggling on both pauses and resumes; while paused, paint places the result point.
	 on=!on;
      }
   }

}
