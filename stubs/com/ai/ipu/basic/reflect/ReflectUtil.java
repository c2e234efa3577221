// Stand-in for the maker's own library, which is not fetched: only what this library uses.
package com.ai.ipu.basic.reflect;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ReflectUtil {
    /**
     * Invokes the public static method of that name whose parameters take the given arguments;
     * a wrapper such as Integer is taken for its primitive.
     */
    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Object[] args) throws Exception {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(methodName) && Modifier.isStatic(method.getModifiers())
                    && accepts(method.getParameterTypes(), args)) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + methodName);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = MethodType.methodType(types[i]).wrap().returnType();
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
