package oracle.sysman.ccr.configCCR.resource;

import java.util.ListResourceBundle;

/**
 * French bundle; holds only a placeholder under key WPTG until translated.
 */
public class CcrResourceBundle_fr extends ListResourceBundle {
  private static Object[][] contents =
  {
      // LOCALIZE THE SECOND STRING OF EACH ARRAY BELOW 
      {"WPTG", "STUB-TRANSLATION/French: CcrResourceBundle_fr"}

  };

  public Object[][] getContents() {
    return contents;
  }
}
