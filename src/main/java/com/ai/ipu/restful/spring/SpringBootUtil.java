/*
 * Reads Spring Boot settings from application.properties once, when the class loads, and also
 * holds the server port and Spring Environment that other code records at startup. Static fields
 * initialize in textual order, so the helper is loaded before STATIC_PATH is computed from it.
 */
package com.ai.ipu.restful.spring;

import com.ai.ipu.basic.file.PropertiesHelper;

import org.apache.log4j.Logger;
import org.springframework.core.env.Environment;

public class SpringBootUtil {
    protected static transient Logger log = Logger.getLogger(SpringBootUtil.class);
    private static PropertiesHelper helper;

    static {
        try {
            // Stays null if loading throws, because the exception is only logged.
            helper = new PropertiesHelper("application.properties");
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    private static String SPRING_MVC_STATIC_PATH_PATTERN = "spring.mvc.static-path-pattern";
    private static String SERVER_SERVLET_PATH = "server.servlet-path";

    /**
     * Returns what the properties file holds for this key, or Spring Boot's default "/**".
     */
    public static String getSpringMvcStaticPathPattern() {
        return helper.getProperty(SPRING_MVC_STATIC_PATH_PATTERN, "/**");
    }

    public static String getServerServletPath() {
        // An empty string means no servlet path is configured.
        return helper.getProperty(SERVER_SERVLET_PATH, "");
    }

    public static final String STATIC_PATH = getSpringMvcStaticPathPattern().replace("/**", "/");

    /**
     * Null until recordServerPort is called.
     */
    private static String serverPort;

    public static void recordServerPort(String serverPort) {
        SpringBootUtil.serverPort = serverPort;
    }

    public static String getServerPort() {
        return SpringBootUtil.serverPort;
    }

    /**
     * Null until recordEnvironment is called.
     */
    private static Environment env;

    public static void recordEnvironment(Environment env) {
        SpringBootUtil.env = env;
    }

    public static Environment getEnvironment() {
        return env;
    }
}
