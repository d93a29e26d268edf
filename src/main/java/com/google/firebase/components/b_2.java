/*
 * Returns the object given at construction on every create, after passing it and the container to
 * Component.
 */
package com.google.firebase.components;

public final class b_2 implements ComponentFactory {
    private final Object instance;

    public b_2(Object obj) {
        this.instance = obj;
    }

    @Override
    public final Object create(ComponentContainer container) {
        Component.access$3400(instance, container);
        return instance;
    }
}
