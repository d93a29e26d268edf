package com.bumptech.glide.r.l;

/**
 * Stand-in for the pools' state verifier, outside code not served under this name: it keeps the
 * recycled flag that the pool sets on acquire and release.
 */
public class c_2 {
    private boolean recycled;

    public void a(boolean recycled) {
        this.recycled = recycled;
    }
}
