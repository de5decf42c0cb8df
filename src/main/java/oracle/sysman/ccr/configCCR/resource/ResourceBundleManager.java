/*
 * Looks up a message pattern by key for the default locale and, given args, fills its {n} slots
 * with MessageFormat.
 */
package oracle.sysman.ccr.configCCR.resource;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Reads messages from the CcrResourceBundle family for the default locale.
 */
public class ResourceBundleManager {

  private static final String BUNDLE = "oracle.sysman.ccr.configCCR.resource.CcrResourceBundle";

  public static String getString(String key) {
    // An unknown key makes getString throw MissingResourceException.
    return ResourceBundle.getBundle(BUNDLE).getString(key);
  }

  public static String getString(String key, Object[] args) {
    // For example "Operation {0}" with args {"done"} gives "Operation done".
    return MessageFormat.format(getString(key), args);
  }
}
