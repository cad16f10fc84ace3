package com.fenbetia;

/**
 * The result of a scan, handed to a ScanListener.
 */
public class ScanResult
{
}
