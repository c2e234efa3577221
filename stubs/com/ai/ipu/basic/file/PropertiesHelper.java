// Stand-in for the maker's own library, which is not fetched: only what this library uses.
package com.ai.ipu.basic.file;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a properties file from the root of the classpath.
 */
public class PropertiesHelper {
    private final Properties properties = new Properties();

    public PropertiesHelper(String fileName) throws IOException {
        InputStream in = PropertiesHelper.class.getClassLoader().getResourceAsStream(fileName);
        if (in == null) {
            throw new FileNotFoundException(fileName + " is not on the classpath");
        }
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }
}
