/*
 * Runs a configuration command on the local node and then on the other cluster nodes, returning
 * success as a boolean and, from main, as the process exit code. main splits the arguments into an
 * optional Windows service name and home, the command, and a node list whose first entry is the
 * local node. execCommand runs the command locally through the inherited no-argument execCommand
 * before touching other nodes. On Windows it then drives a temporary service on the other nodes
 * and polls their result files with checkInstallFile; elsewhere it runs the command remotely
 * through ClusterCmd.
 */
package oracle.sysman.ccr.configCCR;

import java.io.File;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import oracle.ops.mgmt.cluster.ClusterCmd;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.ClusterWindows;
import oracle.sysman.ccr.configCCR.resource.ResourceBundleManager;

public class ConfigureOcmOPS extends ConfigOCM{

  /**
   * Node names; index 0 is the local node, and the remote steps use entries 1 onward.
   */
  protected String[] nodes;
  /**
   * Keeps the command as given, because the Windows branch rewrites the inherited command field
   * with a cmd /c prefix while the remote service and log messages need the bare command.
   */
  private String cmd;

  public ConfigureOcmOPS (String command, Logger logger, String[] nodelist) {
    super(command, logger);
    cmd = command;
    nodes = nodelist;
  }

  /**
   * ConfigureOcmOPS [-windows serviceName home] command localNode otherNode...
   */
  public static void main(String[] args) {
    boolean isWindows = args[0].equals("-windows");
    // With -windows, args[1] and args[2] are the service name and home, so the command sits at
    // index 3; e.g. -windows svc /h run a b gives command run and nodes [a, b].
    int first = isWindows ? 3 : 0;
    String[] nodelist = java.util.Arrays.copyOfRange(args, first+1, args.length);
    ConfigureOcmOPS ops = new ConfigureOcmOPS(args[first], null, nodelist);
    System.exit(ops.execCommand(isWindows, isWindows ? args[1] : null, isWindows ? args[2] : null) ? 0 : 1);
  }

  public boolean execCommand(boolean isWindows, String serviceName, String home) {
    if (logger!=null)
        logger.info(ResourceBundleManager.getString("PROCESS_NODELIST", nodes));
    else
        System.out.println(ResourceBundleManager.getString("PROCESS_NODELIST", nodes));

    boolean bRet = false;
    String fs = File.separator;
    ClusterCmd clsCmd = null;
    ClusterWindows clsWindows = null;
    String[] otherNodes = new String[nodes.length-1];

    try {
        if (isWindows) {
            command = "cmd /c " + command;
            // The local run must succeed first; if it fails, no remote work starts and false is
            // returned.
            if (!execCommand()) return false;

            for (int i=1; i<nodes.length; i++)
                otherNodes[i-1] = nodes[i];

            clsWindows = new ClusterWindows();
            if (logger!=null)
                logger.info(ResourceBundleManager.getString("OPS_EXEC_CMD", new String[]{cmd, otherNodes[0], otherNodes.length+""}));
            else
                System.out.println(ResourceBundleManager.getString("OPS_EXEC_CMD", new String[]{cmd, otherNodes[0], otherNodes.length+""}));

            // The service lifecycle is ordered: create and start, wait until every node has
            // written its result file, then stop and delete.
            clsWindows.createServiceOnNodes(serviceName, cmd, 2, otherNodes);
            clsWindows.startServiceOnNodes(serviceName, otherNodes);
            checkInstallFile(otherNodes, home + fs + "ccr" + fs);
            clsWindows.stopServiceOnNodes(serviceName, otherNodes);
            clsWindows.deleteServiceOnNodes(serviceName, otherNodes);
            bRet = true;
                    
        } else {
            if (!execCommand()) return false;

            for (int i=1; i<nodes.length; i++)
                otherNodes[i-1] = nodes[i];

            clsCmd = new ClusterCmd();
            if (logger!=null)
                logger.info(ResourceBundleManager.getString("OPS_EXEC_CMD", new String[]{cmd, otherNodes[0], otherNodes.length+""}));
            else
                System.out.println(ResourceBundleManager.getString("OPS_EXEC_CMD", new String[]{cmd, otherNodes[0], otherNodes.length+""}));

            if(clsCmd.runCmd(cmd, null, null, otherNodes))
                bRet = true;
            }

    } catch (ClusterException e){

        if (logger!=null)
            logger.info(e.getMessage());
        else
            System.out.println(e.getMessage());

        e.printStackTrace();

        // A non-null clsWindows means a service may exist on the other nodes, so cleanup is tried
        // here; each step catches its own exception so a failed stop still lets the delete run.
        if (clsWindows != null) {
            try {
                clsWindows.stopServiceOnNodes(serviceName, otherNodes);
                }
            catch (ClusterException ex1) {
                System.out.println("In exception " + ex1.getMessage());
                }
            try {
                clsWindows.deleteServiceOnNodes(serviceName, otherNodes);
                }
            catch (ClusterException ex1) {
                System.out.println("In exception *****" + ex1.getMessage());
                }
            }

        // these messages mean the operation itself succeeded
        if(e.getMessage().indexOf("The operation completed successfully.")!=-1 || e.getMessage().indexOf("Oracle Configuration Manager successfully started")!=-1)
            return true;

        if (logger!=null)
            logger.info(ResourceBundleManager.getString("OPS_COMPLETELY_FAILED", new String[]{cmd, e.getMessage()}));
        else
            System.out.println(ResourceBundleManager.getString("OPS_COMPLETELY_FAILED", new String[]{cmd, e.getMessage()}));

        return false;
    }
    if (logger!=null)
        logger.info(ResourceBundleManager.getString("OPERATION_COMPLETED"));
    else
        System.out.println(ResourceBundleManager.getString("OPERATION_COMPLETED"));

    return bRet;
  }
  
  /** How long checkInstallFile waits for the nodes' result files, in milliseconds. */
  static long installWait = 30 * 60 * 1000L;

  /**
   * Waits, pausing between scans, until every node has install.success or install.failed.
   * Throws ClusterException naming the nodes that wrote install.failed, or the nodes still without
   * a result file after installWait. installDir must end with a separator.
   */
  private void checkInstallFile(String[] nodes, String installDir) throws ClusterException{
        
    Vector nodelist = new Vector();
    ClusterCmd clsCmd = new ClusterCmd();
    String failedNodes = "";
    String success = installDir + "install.success";
    String failed = installDir + "install.failed";
        
    for (int i=0; i<nodes.length; i++)
        nodelist.add(nodes[i]);
        
    // 30 minutes by default (30 * 60 * 1000 = 1,800,000 ms), counted from the start of polling.
    long deadline = System.currentTimeMillis() + installWait;
    // wait until every node has written its install result file
    while (!nodelist.isEmpty()) {
        int left = nodelist.size();
        Iterator iter = nodelist.iterator();

        while ( iter.hasNext() ) {
           String node = (String)iter.next();
           if (clsCmd.fileExists(node, success) || clsCmd.fileExists(node, failed)) {
                // A node with both files counts as failed, since install.failed is checked again
                // here.
                if (clsCmd.fileExists(node, failed))
                    failedNodes = failedNodes + node + " ";
                nodelist.remove(node);
                // Only one node is removed per scan, and the scan stops at once, because removing
                // from the Vector while its iterator is in use would make the next iterator call
                // throw ConcurrentModificationException.
                break;
                }
            }
        // After a removal the scan repeats without sleeping; the deadline check and one-second
        // pause happen only when a pass finds nothing.
        if (nodelist.size() < left)
            continue;
        if (System.currentTimeMillis() > deadline)
            throw new ClusterException(nodelist + ": no " + success);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new ClusterException(e.toString());
        }
        }
    // Failures are reported only after every node has answered; the message lists the failed
    // nodes, each followed by a space, then the install.failed path.
    if (failedNodes.length() > 0)
        throw new ClusterException(failedNodes + failed);
    }

}
