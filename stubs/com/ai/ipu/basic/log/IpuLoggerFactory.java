// Stand-in for the maker's own library, which is not fetched: only what this library uses.
package com.ai.ipu.basic.log;

import org.apache.log4j.Logger;

/**
 * Hands ILogger calls on to log4j.
 */
public class IpuLoggerFactory {
    public static ILogger createLogger(Class<?> clazz) {
        final Logger logger = Logger.getLogger(clazz);
        return new ILogger() {
            public void error(String message) {
                logger.error(message);
            }

            public void error(String message, Throwable t) {
                logger.error(message, t);
            }
        };
    }
}
