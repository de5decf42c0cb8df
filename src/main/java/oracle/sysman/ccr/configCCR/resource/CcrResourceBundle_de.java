package oracle.sysman.ccr.configCCR.resource;

import java.util.ListResourceBundle;

/**
 * German bundle; holds only a placeholder under key WPTG until translated.
 */
public class CcrResourceBundle_de extends ListResourceBundle {
  private static Object[][] contents =
  {
      // LOCALIZE THE SECOND STRING OF EACH ARRAY BELOW 
      {"WPTG", "STUB-TRANSLATION/German: CcrResourceBundle_de"}

  };

  public Object[][] getContents() {
    return contents;
  }

}
