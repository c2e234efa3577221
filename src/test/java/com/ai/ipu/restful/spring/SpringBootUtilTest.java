/*
 * Checks the static values SpringBootUtil reads from application.properties when the class loads.
 * With the test classpath's file, the static path is "/static/" and the servlet path is empty.
 * With an empty file found first, the static path falls back to "/".
 */
package com.ai.ipu.restful.spring;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SpringBootUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheApplicationProperties() {
        assertEquals("/static/", SpringBootUtil.STATIC_PATH);
        assertEquals("", SpringBootUtil.getServerServletPath());
    }

    @Test
    public void staticPathIsTheRootWhenThePatternIsNotSet() throws Exception {
        folder.newFile("application.properties");
        List<URL> urls = new ArrayList<URL>();
        urls.add(folder.getRoot().toURI().toURL());
        // The classpath entries come after the temporary folder, so its empty file shadows the
        // real one.
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(path).toURI().toURL());
        }
        // A loader of its own, so the empty application.properties above is the one found.
        ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent());
        Class<?> util = Class.forName(SpringBootUtil.class.getName(), true, loader);
        // Reflection is needed because this class object belongs to another loader and cannot be
        // cast to the test's SpringBootUtil.
        assertEquals("/", util.getField("STATIC_PATH").get(null));
    }
}
