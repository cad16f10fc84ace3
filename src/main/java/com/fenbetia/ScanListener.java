/*
 * Callback interface, extending Base, that receives each ScanResult through onScan.
 */
package com.fenbetia;

@MarkerAnnotation
public interface ScanListener
    extends Base
{
    void onScan(ScanResult result);
}
