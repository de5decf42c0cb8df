package oracle.ops.mgmt.cluster;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Stand-in for the cluster library's remote commands: this machine plays every node.
 */
public class ClusterCmd {

  /**
   * Runs cmd with args here once for each node. Throws ClusterException for a run that fails.
   */
  public boolean runCmd(String cmd, String[] args, String[] env, String[] nodes) throws ClusterException {
    String line = args == null ? cmd : cmd + " " + String.join(" ", args);
    for (int i=0; i<nodes.length; i++) {
      StringBuilder out = new StringBuilder();
      try {
        Process p = Runtime.getRuntime().exec(line, env);
        p.getOutputStream().close();
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String s;
        while ((s = in.readLine()) != null) {
          System.out.println(nodes[i] + ": " + s);
          out.append(s).append('\n');
        }
        if (p.waitFor() != 0)
          throw new ClusterException(nodes[i] + ": " + out);
      } catch (IOException | InterruptedException e) {
        throw new ClusterException(nodes[i] + ": " + e.getMessage());
      }
    }
    return true;
  }

  public boolean fileExists(String node, String path) {
    return new File(path).exists();
  }
}
