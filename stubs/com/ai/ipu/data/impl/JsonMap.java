// Stand-in for the maker's own library, which is not fetched: only what this library uses.
package com.ai.ipu.data.impl;

import com.ai.ipu.data.JMap;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * A map whose string form is its JSON text.
 */
public class JsonMap extends HashMap<String, Object> implements JMap {
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
