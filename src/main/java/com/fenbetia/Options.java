package com.fenbetia;

/**
 * Options a session is connected or prepared with.
 */
final class Options {
}
