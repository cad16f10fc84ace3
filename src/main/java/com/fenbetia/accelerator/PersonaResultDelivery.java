/*
 * Runnable that hands a fetched persona result to the listener stored as the notifier's callback
 * target.
 */
package com.fenbetia.accelerator;

import com.fenbetia.Result2;

class PersonaResultDelivery implements Runnable
{
    final PersonaResultNotifier notifier;
    final Result2 persona;
    
    PersonaResultDelivery(PersonaResultNotifier notifier, Result2 persona)
    {
        this.notifier = notifier;
        this.persona = persona;
    }
    
    public void run()
    {
        // A non-null first value is treated as the persona. Otherwise second is cast to an Integer
        // error code, so it must hold one or the cast fails.
        if (persona.first != null) {
            ((AcceleratorClient.OnPersonaResultListener)notifier.callback.target).
                onPersonaDetermined((Persona) persona.first);
            return;
        }
        ((AcceleratorClient.OnPersonaResultListener)notifier.callback.target).
            onPersonaError((Integer) persona.second);
    }
}
