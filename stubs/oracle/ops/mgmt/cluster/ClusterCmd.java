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
   * Runs cmd with args here once for each node, its error output joined to its output. Throws
   * ClusterException for a run that fails.
   */
  public boolean runCmd(String cmd, String[] args, String[] env, String[] nodes) throws ClusterException {
    String line = args == null ? cmd : cmd + " " + String.join(" ", args);
    for (int i=0; i<nodes.length; i++) {
      StringBuilder out = new StringBuilder();
      try {
        ProcessBuilder pb = new ProcessBuilder(line.trim().split("[ \t\n\r\f]+")).redirectErrorStream(true);
        if (env != null) {
          pb.environment().clear();
          for (String e : env)
            pb.environment().put(e.substring(0, e.indexOf('=')), e.substring(e.indexOf('=') + 1));
        }
        Process p = pb.start();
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
