/*
 * Gives static access to the current HTTP request, response and session, and keeps a per-thread
 * IpuContextData. Request, response and session come from Spring's RequestContextHolder, so these
 * calls only work on a thread bound to a request. The context data lives in a thread-local, while
 * storageContextData copies its text form into the session.
 */
package com.ai.ipu.restful.web;

import com.ai.ipu.basic.thread.ThreadLocalManager;
import com.ai.ipu.data.JMap;
import com.ai.ipu.data.impl.JsonMap;
import com.ai.ipu.restful.frame.context.IpuContextData;
import com.ai.ipu.restful.util.IpuRestConstant;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ServletManager {
    /**
     * Obtained by name from ThreadLocalManager; a value stays on a pooled thread until
     * initContextData overwrites it.
     */
    private static ThreadLocal<IpuContextData> ipuContextDataThreadLocal = ThreadLocalManager.getThreadLocal("ipuContextDataThreadLocal", IpuContextData.class);

    public static HttpServletRequest getRequest() {
        // Throws NullPointerException when no request attributes are bound to the thread, because
        // getRequestAttributes then returns null.
        return ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
    }

    public static HttpSession getSession() {
        // getSession() without arguments creates a session if none exists.
        return getRequest().getSession();
    }

    public static HttpServletResponse getResponse() {
        return ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getResponse();
    }

    public static void storageContextData(IpuContextData ipuContextData) {
        // Stores only the toString form; getContextData reads the thread-local, never this
        // attribute.
        getSession().setAttribute(IpuRestConstant.IPU_CONTEXT, ipuContextData.toString());
    }

    public static IpuContextData getContextData() {
        return ipuContextDataThreadLocal.get();
    }

    public static void initContextData(IpuContextData ipuContextData) {
        ipuContextDataThreadLocal.set(ipuContextData);
    }

    /**
     * Copies every session attribute into a new JsonMap; a session with no attributes yields an
     * empty map.
     */
    public static JMap transSession(HttpSession session) {
        Enumeration<String> keys = session.getAttributeNames();
        JMap sessionData = new JsonMap();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            sessionData.put(key, session.getAttribute(key));
        }
        return sessionData;
    }
}
