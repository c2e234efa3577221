package com.ai.ipu.restful.frame.context;

import com.ai.ipu.data.impl.JsonMap;

/**
 * The context data of one request; its string form is its JSON text.
 */
public class IpuContextData extends JsonMap {
}
