/*
 * Shared string keys and fixed values for the IPU REST layer: the context key, result fields,
 * request parameter names, result codes and a JVM property name.
 */
package com.ai.ipu.restful.util;

import com.ai.ipu.basic.doc.NonJavaDoc;

@NonJavaDoc
public class IpuRestConstant {
	public static final String ENCODE = "UTF-8";
	public static final String IPU_CONTEXT = "IPU_CONTEXT";
	public static final String IPU_RESULT_CODE = "IPU_RESULT_CODE";
	public static final String IPU_RESULT_INFO = "IPU_RESULT_INFO";
	public static final String IPU_RESULT_CAUSE = "IPU_RESULT_CAUSE";
	/*request的url通用参数*/
	public static final String PARAM_URL = "URL";
	/*提交请求参数通用参数*/
	public static final String PARAM_DATA = "DATA";

	@NonJavaDoc
	public static class ResultCode {
		/**
		 * Result codes are strings, so compare them with equals.
		 */
		public static final String SUCCESS_CODE = "1";
		public static final String ERROR_CODE = "-1";
	}

	@NonJavaDoc
	public static class JvmParam {
		/*lic证书存放路径*/
		public static final String LIC_PATH = "ipu.lic.path";
	}
}
