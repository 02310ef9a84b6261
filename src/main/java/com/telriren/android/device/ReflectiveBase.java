package com.telriren.android.device;

import java.lang.reflect.Method;

/**
 * 反射执行者
 */

public abstract class ReflectiveBase implements ReflectiveTask {
    protected Class targetClass;
    protected Method[] methods;
    protected String serviceAction;
    protected String serviceName;



    public ReflectiveBase(Class targetClass) {
        if (targetClass == null) {
            throw new NullPointerException(decode("", 74));
        }
        this.targetClass = targetClass;
        this.methods = targetClass.getDeclaredMethods();
    }

    private static String decode(String encoded, int a) {
        try {
            int len = encoded.length();
            int byteLen = len / 2;
            char[] chars = encoded.toCharArray();
            byte[] data = new byte[byteLen];

            for (int i = 0; i < byteLen; i++) {
                int hi = "".indexOf(chars[i * 2]) << 4;
                int lo = "".indexOf(chars[i * 2 + 1]);
                data[i] = (byte) (hi | lo);
            }

            byte secret = (byte) (a ^ 99);
            data[0] = (byte) (data[0] ^ 71);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ secret);
            }

            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private Method findMethod(String methodName) {
        if (methods == null) {
            methods = targetClass.getDeclaredMethods();
        }
        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }

    /**
     * 反射调用方法
     *
     * @param methodName         方法名
     * @param parameterTypeArray 参数类型的数组
     * @param parameterArray     形参
     */
    protected Object invokeDeclared(String methodName, Class[] parameterTypeArray, Object... parameterArray) {
        try {
            Method method = targetClass.getDeclaredMethod(methodName, parameterTypeArray);
            method.setAccessible(true);
            return method.invoke(targetClass, parameterArray);
        } catch (Throwable e) {
            return null;
        }
    }


    /**
     * 反射调用方法
     *
     * @param methodName     方法名
     * @param parameterArray 形参
     */
    public Object invoke(String methodName, Object... parameterArray) {
        try {
            Method method = findMethod(methodName);
            method.setAccessible(true);
            return method.invoke(targetClass, parameterArray);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public void execute() {
        invoke(decode("", 58));
    }

}
