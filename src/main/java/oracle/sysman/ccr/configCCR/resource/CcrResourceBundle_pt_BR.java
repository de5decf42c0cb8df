package oracle.sysman.ccr.configCCR.resource;

import java.util.ListResourceBundle;

/**
 * Brazilian Portuguese bundle; holds only a placeholder under key WPTG until translated.
 */
public class CcrResourceBundle_pt_BR extends ListResourceBundle {
  private static Object[][] contents =
  {
      // LOCALIZE THE SECOND STRING OF EACH ARRAY BELOW 
      {"WPTG", "STUB-TRANSLATION/Brazilian_Portuguese: CcrResourceBundle_pt_BR"}

  };

  public Object[][] getContents() {
    return contents;
  }

}
