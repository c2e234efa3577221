// Stand-in for the maker's own library, which is not fetched: only what this library uses.
package com.ai.ipu.basic.log;

public interface ILogger {
    void error(String message);

    void error(String message, Throwable t);
}
