package com.bravalia.app_mware;

/**
 * Reflective calls for MwareManager. A method is looked up by exactly the parameter types given,
 * so an int parameter needs int.class and an Integer one Integer.class. A missing class or method
 * throws, and MwareManager's catch prints it.
 */
public class ReFlectUtils {

    /**
     * Calls a static method of the named class and returns its result.
     */
    public static Object processMethod(String className, String name, Class[] types, Object[] args) throws Exception {
        // invoke with a null instance works only for static methods; getMethod finds public
        // methods only, inherited ones included.
        return Class.forName(className).getMethod(name, types).invoke(null, args);
    }

    /**
     * Calls a method of the given instance and returns its result.
     */
    public static Object processMethod(Object instance, String name, Class[] types, Object[] args) throws Exception {
        // Looked up on the runtime class: new StringBuilder("abc") and "length" give 3.
        return instance.getClass().getMethod(name, types).invoke(instance, args);
    }
}
