package com.ai.ipu.restful.spring;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpringBootUtilTest {
    @Test
    public void readsTheApplicationProperties() {
        assertEquals("/static/", SpringBootUtil.STATIC_PATH);
        assertEquals("", SpringBootUtil.getServerServletPath());
    }
}
