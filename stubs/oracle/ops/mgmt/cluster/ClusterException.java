package oracle.ops.mgmt.cluster;

/**
 * Stand-in for the cluster library's exception: no registry serves that library.
 */
public class ClusterException extends Exception {

  public ClusterException (String message) {
    super(message);
  }
}
