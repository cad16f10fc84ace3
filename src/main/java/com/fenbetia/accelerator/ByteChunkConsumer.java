/*
 * Single-method callback that receives a byte array together with a separate int length.
 */
package com.fenbetia.accelerator;

interface ByteChunkConsumer
{
    void accept(byte[] buffer, int length);
}
