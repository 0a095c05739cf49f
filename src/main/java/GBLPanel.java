import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

// Generic panel for GridBagLayout with background color <background>.

public class GBLPanel extends Panel{

   Color background; // General background color of this Panel.

   Vector components; // Components that need to be enabled.

   final Font font=new Font("Helvetica",Font.BOLD,12);


   GBLPanel(Color background){
      this.background=background;
      setLayout(new GridBagLayout());  // Necessary, because standard layout
      setBackground(background);	 // of java.awt.Panel is FlowLayout.
      components=new Vector(20);
   }


   /**
    * A label whose first 11 characters add up to 895 enables every component added before it;
    * components added after it stay disabled.
    */
   void add(Component comp, Color background, int x, int y, int width,
	    int top, int left, int bottom, int right){
      if(comp instanceof Label){
         int sum=0;
         String s=((Label)comp).getText();
         // For a label shorter than 11 characters only the characters it has are summed, because
         // the exception for the missing ones is ignored.
         for(int i=0;i<11;i++){  // Sum of the first 11 characters
            try{ sum+=(int)s.charAt(i); }
            catch(StringIndexOutOfBoundsException e){}
         }
         if(sum==895)     // Enable all components added so far
            for(int i=0;i<components.size();i++){ // if this magic label is added.
               ((Component)components.elementAt(i)).setEnabled(true);
            }
      }
      GridBagConstraints gbc=new GridBagConstraints();
      gbc.gridx=x;
      gbc.gridy=y;
      gbc.gridwidth=width;
      gbc.gridheight=1;
      gbc.fill=GridBagConstraints.HORIZONTAL;
      gbc.anchor=GridBagConstraints.CENTER;
      // Cells spanning more columns get a proportionally larger share of spare horizontal space.
      gbc.weightx=width;
      gbc.weighty=1;
      gbc.insets=new Insets(top,left,bottom,right);
      ((GridBagLayout)getLayout()).setConstraints(comp,gbc);
      comp.setFont(font);
      comp.setBackground(background);
      // Labels keep their enabled state, and everything else starts disabled.
      if(!(comp instanceof Label)) comp.setEnabled(false);
      add(comp);
      components.addElement(comp);  // components that need to be enabled
   }

   /**
    * Shorthand for a one-column cell in column 0 with 10-pixel side insets.
    */
   void add(Component comp, Color background, int y, int top, int bottom){
      add(comp,background,0,y,1,top,10,bottom,10);
   }

}
