/*
 * Checks that LicenseVertify refuses a bad licence, or no licence, by ending the JVM. Each case
 * runs this class's main in a child JVM with the same Java and classpath and collects its merged
 * output. The test expects the refusal text in that output, an exit code of zero, and no marker
 * line after vertify.
 */
package com.ai.ipu.restful.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseVertifyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Run in a child JVM, because a refused licence ends the JVM; no argument means no licence path. */
    public static void main(String[] args) {
        new LicenseVertify(args.length > 0 ? args[0] : null, "ipu-restful-test").vertify();
        // This line is printed only if vertify returns instead of ending the JVM.
        System.out.println("VERTIFY RETURNED");
    }

    @Test
    public void badLicenceIsRefusedAndStopsTheJvm() throws Exception {
        File licence = folder.newFile("junk.lic");
        Files.write(licence.toPath(), "not a licence".getBytes("UTF-8"));
        assertRefused(licence.getPath());
        // A failure with no message, such as a missing licence path, is refused the same way.
        assertRefused();
    }

    private void assertRefused(String... args) throws Exception {
        // UTF-8 encoding makes the child write the non-ASCII refusal text so the parent's UTF-8
        // decoding matches it.
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
                "-Dfile.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), LicenseVertifyTest.class.getName()));
        command.addAll(Arrays.asList(args));
        // Merging stderr into stdout catches the refusal whichever stream it is written to.
        Process child = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = child.getInputStream();
        byte[] buffer = new byte[4096];
        // The pipe is drained to end of stream before waitFor, so the child never blocks on a full
        // buffer.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        String output = out.toString("UTF-8");
        // The output is the failure message, so a failing run shows what the child printed; a
        // refusal is expected to exit with status zero.
        assertEquals(output, 0, child.waitFor());
        assertTrue(output, output.contains("非法的证书"));
        assertFalse(output, output.contains("VERTIFY RETURNED"));
    }
}
