package com.fenbetia;

/**
 * Tags the source a location was resolved from; each tag is its own identity.
 */
final class SourceTag
{
}
