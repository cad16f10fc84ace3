package com.fenbetia.accelerator;

import com.fenbetia.Result2;

/**
 * Gives the current persona, or the error code why there is none.
 */
interface PersonaSource
{
    Result2<Persona, Integer> getPersona();
}
