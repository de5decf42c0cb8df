package oracle.sysman.ccr.configCCR.resource;

import java.util.ListResourceBundle;

/**
 * Spanish bundle; holds only a placeholder under key WPTG until translated.
 */
public class CcrResourceBundle_es extends ListResourceBundle {
  private static Object[][] contents =
  {
      // LOCALIZE THE SECOND STRING OF EACH ARRAY BELOW 
      {"WPTG", "STUB-TRANSLATION/Spanish_Plain: CcrResourceBundle_es"}

  };

  public Object[][] getContents() {
    return contents;
  }

}
