package com.fenbetia.accelerator;

/**
 * The persona the accelerator determined for the device's user.
 */
public class Persona
{
}
