import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Stand-in for the applet host (browser or applet viewer), which JDK 17 no longer has:
// shows Zerfallsgesetz in a window, with the language from the first argument.

public class ZerfallsgesetzFrame{

   public static void main(String[] args){
      final String language=args.length>0?args[0]:null;
      final Zerfallsgesetz applet=new Zerfallsgesetz(){
         public String getParameter(String name){
            return name.equals("language")?language:null;
         }
      };
      applet.setPreferredSize(new Dimension(600,400));
      Frame frame=new Frame("Zerfallsgesetz");
      frame.add(applet);
      frame.pack();  // init() needs the applet sized and displayable
      applet.init();
      applet.start();
      frame.addWindowListener(new WindowAdapter(){
         public void windowClosing(WindowEvent e){
            applet.stop();
            System.exit(0);
         }
      });
      frame.setVisible(true);  // lays out the panel added by start()
   }

}
