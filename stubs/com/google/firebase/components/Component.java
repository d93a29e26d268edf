package com.google.firebase.components;

/**
 * Stand-in for the Firebase component runtime's Component, which is not served here. The
 * accessor hands the instance back unchanged.
 */
public final class Component {

    public static Object access$3400(Object instance, ComponentContainer container) {
        return instance;
    }
}
