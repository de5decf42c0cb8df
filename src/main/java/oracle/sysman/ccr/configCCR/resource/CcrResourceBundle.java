/*
 * Supplies the base table of message keys and MessageFormat patterns, whose {n} slots
 * ResourceBundleManager fills from its args array.
 */
package oracle.sysman.ccr.configCCR.resource;

import java.util.ListResourceBundle;

/**
 * Base English bundle; the translated bundles fall back to it.
 */
public class CcrResourceBundle extends ListResourceBundle {
  private static Object[][] contents =
  {
      {"PROCESS_NODELIST", "Processing the cluster nodes, local node {0}"},
      {"OPS_EXEC_CMD", "Running {0} on {2} remote nodes, starting with {1}"},
      {"OPS_COMPLETELY_FAILED", "Running {0} on the cluster failed: {1}"},
      {"OPERATION_COMPLETED", "Operation completed."}
  };

  /**
   * ListResourceBundle reads this array once to build its key lookup.
   */
  public Object[][] getContents() {
    return contents;
  }

}
