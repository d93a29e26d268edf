package com.google.firebase.components;

/**
 * Stand-in for the Firebase component runtime's factory, which is not served here.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
