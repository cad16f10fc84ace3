package com.fenbetia.spi;

/**
 * A beacon the device has seen.
 */
public class Beacon {
}
