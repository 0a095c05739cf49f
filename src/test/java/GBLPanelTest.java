/*
 * Checks GBLPanel.add's effect on the enabled state of buttons, using texts from a default
 * Zerfallsgesetz: after the label holding text[9], the earlier button is enabled and the later one
 * is disabled; after a label holding text[7], the earlier button stays disabled.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Label;
import org.junit.Test;

public class GBLPanelTest{

   @Test
   public void copyrightLabelEnablesOnlyComponentsAddedBeforeIt(){
      String[] text=new Zerfallsgesetz().german;
      GBLPanel pan=new GBLPanel(Color.green);
      Button before=new Button(),after=new Button();
      pan.add(before,Color.cyan,0,0,0);
      pan.add(new Label(text[9]),Color.green,1,0,0);
      pan.add(after,Color.cyan,2,0,0);
      assertTrue(before.isEnabled());
      assertFalse(after.isEnabled());

      // This is the same button that the first panel enabled, so the final assertion shows that
      // adding it to a fresh panel, followed by the shorter label, leaves it disabled.
      pan=new GBLPanel(Color.green);
      pan.add(before,Color.cyan,0,0,0);
      pan.add(new Label(text[7]),Color.green,1,0,0);  // "Kern", shorter than 11 characters
      assertFalse(before.isEnabled());
   }

}
