/*
 * Checks that TF.doubleToString rounds 2.346 up to 2,35, pads 0 and 12.5 to two decimals, and puts
 * in the chosen separator.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TFTest{

   @Test
   public void roundsPadsAndUsesSeparator(){
      assertEquals("0,00",TF.doubleToString(0,2,","));
      assertEquals("2,35",TF.doubleToString(2.346,2,","));
      assertEquals("12.50",TF.doubleToString(12.5,2,"."));
      assertEquals("0.5",TF.doubleToString(0.5,1,"."));
   }

}
