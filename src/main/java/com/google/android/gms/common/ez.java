/*
 * Extends ByteArraySource like its sibling: the constructor's array goes to the superclass, and
 * getBytes returns a constant decoded through ByteCodec.
 */
package com.google.android.gms.common;

final class ez
        extends ByteArraySource {
    ez(byte[] digest) {
        super(digest);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
