/*
 * Tests ConfigureOcmOPS.execCommand with throwaway shell scripts as the command, and the locale
 * fallback of the message bundles. Each script first appends a line to a runs file, so the file's
 * line count shows how many times the command ran. Unix cases collect logged messages and compare
 * them with ResourceBundleManager texts; the Windows case expects a result that follows the ccr
 * status file its script creates under the given home.
 */
package oracle.sysman.ccr.configCCR;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import oracle.sysman.ccr.configCCR.resource.ResourceBundleManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigureOcmOPSTest {

  /**
   * JUnit gives each test a fresh folder and deletes it afterwards, so the runs file starts
   * absent.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private List<String> logged = new ArrayList<>();
  private static String[] NODES = {"node1", "node2", "node3"};

  /** Writes a script that counts its runs in a file "runs" beside it, then runs body. */
  private String script(String body) throws Exception {
    File f = tmp.newFile();
    Files.writeString(f.toPath(), "#!/bin/sh\necho run >> " + runs() + "\n" + body + "\n");
    f.setExecutable(true);
    return f.getPath();
  }

  private File runs() {
    return new File(tmp.getRoot(), "runs");
  }

  /**
   * A new anonymous logger per call keeps handlers from piling up; the handler collects raw,
   * unformatted messages.
   */
  private boolean run(String cmd) throws Exception {
    Logger logger = Logger.getAnonymousLogger();
    logger.addHandler(new Handler() {
      public void publish(LogRecord r) { logged.add(r.getMessage()); }
      public void flush() {}
      public void close() {}
    });
    return new ConfigureOcmOPS(cmd, logger, NODES).execCommand(false, null, null);
  }

  @Test
  public void unixRunsHereAndOnEachOtherNode() throws Exception {
    assertTrue(run(script("true")));
    assertEquals(3, Files.readAllLines(runs().toPath()).size());
    assertTrue(logged.contains(ResourceBundleManager.getString("OPERATION_COMPLETED")));
  }

  @Test(timeout = 60000)
  public void windowsWaitsForInstallFile() throws Exception {
    File home = tmp.newFolder();
    String cmd = script("mkdir -p " + home + "/ccr && touch " + home + "/ccr/install.success");
    assertTrue(new ConfigureOcmOPS(cmd, null, NODES).execCommand(true, "ccrinstall", home.getPath()));

    home = tmp.newFolder();
    cmd = script("mkdir -p " + home + "/ccr && touch " + home + "/ccr/install.failed");
    assertFalse(new ConfigureOcmOPS(cmd, null, NODES).execCommand(true, "ccrinstall", home.getPath()));

    long wait = ConfigureOcmOPS.installWait;
    // installWait is static, so the old value is put back in finally to keep the change from
    // reaching other tests.
    ConfigureOcmOPS.installWait = 0;
    try {
      assertFalse(new ConfigureOcmOPS(script("true"), null, NODES).execCommand(true, "ccrinstall", home.getPath() + "/none"));
    } finally {
      ConfigureOcmOPS.installWait = wait;
    }
  }

  @Test
  public void failures() throws Exception {
    assertFalse(run(script("exit 1")));
    // A single line, so no further run follows the failing one.
    assertEquals(1, Files.readAllLines(runs().toPath()).size());
    runs().delete();

    // The script appends its own line first, so run one counts 1 and exits 0, while run two counts
    // 2, prints the text and exits 1.
    String remoteFails = "[ $(wc -l < " + runs() + ") -lt 2 ] || { echo %s; exit 1; }";
    String cmd = script(String.format(remoteFails, "broken"));
    assertFalse(run(cmd));
    String failed = ResourceBundleManager.getString("OPS_COMPLETELY_FAILED", new String[]{cmd, ""});
    // startsWith is used because {1} is formatted as empty and the logged text may continue after
    // it.
    assertTrue(logged.stream().anyMatch(m -> m.startsWith(failed)));
    runs().delete();

    assertTrue(run(script(String.format(remoteFails, "The operation completed successfully."))));
  }

  @Test
  public void germanFallsBackToEnglish() {
    // The default locale is JVM-wide, so it is restored in finally.
    Locale old = Locale.getDefault();
    String english = ResourceBundleManager.getString("OPERATION_COMPLETED");
    try {
      Locale.setDefault(Locale.GERMAN);
      assertEquals("STUB-TRANSLATION/German: CcrResourceBundle_de", ResourceBundleManager.getString("WPTG"));
      assertEquals(english, ResourceBundleManager.getString("OPERATION_COMPLETED"));
    } finally {
      Locale.setDefault(old);
    }
  }
}
