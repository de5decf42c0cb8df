package oracle.sysman.ccr.configCCR.resource;

import java.util.ListResourceBundle;

/**
 * Italian bundle; holds only a placeholder under key WPTG until translated.
 */
public class CcrResourceBundle_it extends ListResourceBundle {
  private static Object[][] contents =
  {
      // LOCALIZE THE SECOND STRING OF EACH ARRAY BELOW 
      {"WPTG", "STUB-TRANSLATION/Italian: CcrResourceBundle_it"}

  };

  public Object[][] getContents() {
    return contents;
  }

}
