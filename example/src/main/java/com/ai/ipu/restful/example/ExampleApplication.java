/*
 * Starts a Spring Boot web service only after a licence check, then records the environment and
 * the port actually bound so SpringBootUtil can report them. The /context endpoint builds context
 * data from the current request, puts it on the request thread and into the session as JSON text,
 * and marks the response successful. It returns the session's attributes together with the static
 * path, servlet path and port.
 */
package com.ai.ipu.restful.example;

import com.ai.ipu.data.JMap;
import com.ai.ipu.restful.frame.context.IpuContextData;
import com.ai.ipu.restful.spring.SpringBootUtil;
import com.ai.ipu.restful.util.IpuRestConstant;
import com.ai.ipu.restful.util.LicenseVertify;
import com.ai.ipu.restful.web.ServletManager;

import javax.servlet.http.HttpServletRequest;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication
@RestController
public class ExampleApplication {
    public static void main(String[] args) {
        // A refused licence stops the JVM here, before the server starts.
        new LicenseVertify(System.getProperty(IpuRestConstant.JvmParam.LIC_PATH), "ipu-restful-example").vertify();
        Environment env = SpringApplication.run(ExampleApplication.class, args).getEnvironment();
        // These are recorded only after run returns, because Spring sets local.server.port once
        // the embedded server has started.
        SpringBootUtil.recordEnvironment(env);
        SpringBootUtil.recordServerPort(env.getProperty("local.server.port"));
    }

    @GetMapping("/context")
    public JMap context() {
        HttpServletRequest request = ServletManager.getRequest();
        IpuContextData contextData = new IpuContextData();
        contextData.put(IpuRestConstant.PARAM_URL, request.getRequestURI());
        // An absent parameter is stored as a null value.
        contextData.put(IpuRestConstant.PARAM_DATA, request.getParameter(IpuRestConstant.PARAM_DATA));
        ServletManager.initContextData(contextData);
        // This must follow initContextData, since getContextData reads the value that call put on
        // this thread.
        ServletManager.storageContextData(ServletManager.getContextData());
        ServletManager.getResponse().setHeader(IpuRestConstant.IPU_RESULT_CODE, IpuRestConstant.ResultCode.SUCCESS_CODE);
        // The copy is taken after storing, so the result also holds the context JSON under
        // IPU_CONTEXT.
        JMap result = ServletManager.transSession(ServletManager.getSession());
        result.put("STATIC_PATH", SpringBootUtil.STATIC_PATH);
        result.put("SERVLET_PATH", SpringBootUtil.getServerServletPath());
        result.put("SERVER_PORT", SpringBootUtil.getServerPort());
        return result;
    }
}
