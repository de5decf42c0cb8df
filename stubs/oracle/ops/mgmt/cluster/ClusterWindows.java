package oracle.ops.mgmt.cluster;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the cluster library's Windows services: this machine plays every node, and a
 * service is a named command that runs as a process for each node.
 */
public class ClusterWindows {

  private static Map<String, String> services = new HashMap<>();
  private static Map<String, Process> running = new HashMap<>();

  public void createServiceOnNodes(String name, String cmd, int startType, String[] nodes) throws ClusterException {
    for (int i=0; i<nodes.length; i++)
      if (services.putIfAbsent(nodes[i] + "/" + name, cmd) != null)
        throw new ClusterException(nodes[i] + ": service " + name + " exists already");
  }

  public void startServiceOnNodes(String name, String[] nodes) throws ClusterException {
    for (int i=0; i<nodes.length; i++) {
      try {
        running.put(nodes[i] + "/" + name, new ProcessBuilder(command(nodes[i], name).split("[ \t\n\r\f]+")).inheritIO().start());
      } catch (IOException e) {
        throw new ClusterException(nodes[i] + ": " + e.getMessage());
      }
    }
  }

  public void stopServiceOnNodes(String name, String[] nodes) throws ClusterException {
    for (int i=0; i<nodes.length; i++) {
      command(nodes[i], name);
      Process p = running.remove(nodes[i] + "/" + name);
      if (p != null)
        p.destroy();
    }
  }

  public void deleteServiceOnNodes(String name, String[] nodes) throws ClusterException {
    for (int i=0; i<nodes.length; i++) {
      command(nodes[i], name);
      services.remove(nodes[i] + "/" + name);
    }
  }

  private String command(String node, String name) throws ClusterException {
    String cmd = services.get(node + "/" + name);
    if (cmd == null)
      throw new ClusterException(node + ": no service " + name);
    return cmd;
  }
}
