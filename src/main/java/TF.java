import java.util.Locale;

// Text formatting of numbers.

public class TF{

   // x rounded to <digits> decimals, always written with that many, and <separator> as decimal mark.
   static String doubleToString(double x, int digits, String separator){
      return String.format(Locale.ROOT,"%."+digits+"f",x).replace(".",separator);
   }

}
