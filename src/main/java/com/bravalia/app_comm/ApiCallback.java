package com.bravalia.app_comm;

/**
 * Handed in by the caller of a module; the module reports its result through it.
 */
public interface ApiCallback {
    /**
     * The tests pass a list's add here and check the results in call order.
     */
    void onSuccess(String result);
}
