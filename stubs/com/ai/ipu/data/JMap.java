// Stand-in for the maker's own library, which is not fetched: only what this library uses.
package com.ai.ipu.data;

import java.util.Map;

public interface JMap extends Map<String, Object> {
}
