package oracle.sysman.ccr.configCCR;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.logging.Logger;

/**
 * Runs a configuration command on this host and reports what it prints.
 */
public class ConfigOCM {

  protected String command;
  protected Logger logger;

  public ConfigOCM (String cmd, Logger logger) {
    command = cmd;
    this.logger = logger;
  }

  /**
   * Runs command, split on white space with no shell. Returns true only when it exits with 0.
   */
  public boolean execCommand() {
    try {
      Process p = new ProcessBuilder(command.trim().split("[ \t\n\r\f]+")).redirectErrorStream(true).start();
      BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String line;
      while ((line = in.readLine()) != null) {
        if (logger!=null)
            logger.info(line);
        else
            System.out.println(line);
      }
      return p.waitFor() == 0;
    } catch (IOException | InterruptedException e) {
      if (logger!=null)
          logger.info(e.getMessage());
      else
          System.out.println(e.getMessage());
      return false;
    }
  }
}
