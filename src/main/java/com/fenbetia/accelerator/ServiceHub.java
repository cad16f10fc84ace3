/*
 * Keeps the AcceleratorService it is built with in a final field.
 */
package com.fenbetia.accelerator;

class ServiceHub
{
    final AcceleratorService core;
    
    ServiceHub(AcceleratorService core)
    {
        this.core = core;
    }
}
