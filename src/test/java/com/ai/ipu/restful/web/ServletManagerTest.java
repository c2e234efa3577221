/*
 * Tests ServletManager against a mock request and response bound to the test thread through
 * RequestContextHolder. The getters must return exactly the bound objects. Context data must be
 * visible only on the thread that set it and must be stored into the session as JSON text.
 * transSession must copy every session attribute into a JMap. Binding before and resetting after
 * each test keeps any test from seeing another's request or context data.
 */
package com.ai.ipu.restful.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ai.ipu.data.JMap;
import com.ai.ipu.restful.frame.context.IpuContextData;
import com.ai.ipu.restful.util.IpuRestConstant;

import java.util.concurrent.atomic.AtomicReference;

import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ServletManagerTest {
    private final MockHttpServletRequest request = new MockHttpServletRequest("GET", "/context");
    private final MockHttpServletResponse response = new MockHttpServletResponse();

    @Before
    public void bindRequest() {
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request, response));
    }

    @After
    public void unbindRequest() {
        RequestContextHolder.resetRequestAttributes();
        // The test thread is reused, so its context data is cleared here to keep it from leaking
        // into the next test.
        ServletManager.initContextData(null);
    }

    @Test
    public void givesTheBoundRequestSessionAndResponse() {
        assertSame(request, ServletManager.getRequest());
        // The mock creates its session on first getSession, and ServletManager must hand back that
        // same one.
        assertSame(request.getSession(), ServletManager.getSession());
        assertSame(response, ServletManager.getResponse());
    }

    @Test
    public void contextDataStaysOnItsThreadAndIsStoredAsJson() throws Exception {
        IpuContextData data = new IpuContextData();
        data.put(IpuRestConstant.PARAM_URL, "/context");
        ServletManager.initContextData(data);
        assertSame(data, ServletManager.getContextData());

        // The reference starts as the data, so a null afterwards proves the other thread read
        // nothing of its own.
        AtomicReference<Object> seen = new AtomicReference<Object>(data);
        Thread other = new Thread(() -> seen.set(ServletManager.getContextData()));
        other.start();
        // join guarantees the other thread has run before its result is checked.
        other.join();
        assertNull(seen.get());

        ServletManager.storageContextData(ServletManager.getContextData());
        // The attribute is the JSON string, not the map; with one key this gives
        // {"URL":"/context"}.
        assertEquals("{\"URL\":\"/context\"}", request.getSession().getAttribute(IpuRestConstant.IPU_CONTEXT));
    }

    @Test
    public void transSessionCopiesEveryAttribute() {
        HttpSession session = ServletManager.getSession();
        session.setAttribute("USER", "li");
        session.setAttribute("ROLE", 3);
        JMap copy = ServletManager.transSession(session);
        // A size of exactly two shows that nothing beyond the two attributes set here is copied.
        assertEquals(2, copy.size());
        assertEquals("li", copy.get("USER"));
        // The expected 3 is boxed to an Integer, so it equals the stored attribute.
        assertEquals(3, copy.get("ROLE"));
    }
}
