package com.google.firebase.components;

/**
 * Stand-in for the Firebase component runtime's container, which is not served here.
 */
public interface ComponentContainer {
}
