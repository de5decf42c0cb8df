package oracle.sysman.ccr.configCCR.resource;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese bundle; holds only a placeholder under key WPTG until translated.
 */
public class CcrResourceBundle_zh_TW extends ListResourceBundle {
  private static Object[][] contents =
  {
      // LOCALIZE THE SECOND STRING OF EACH ARRAY BELOW 
      {"WPTG", "STUB-TRANSLATION/Traditional_Chinese: CcrResourceBundle_zh_TW"}

  };

  public Object[][] getContents() {
    return contents;
  }

}
