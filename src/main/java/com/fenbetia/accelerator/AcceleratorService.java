package com.fenbetia.accelerator;

import com.fenbetia.spi.Logger;

class AcceleratorService
{
    // When set, database reads stop after their first row
    static boolean shortCircuit = false;
    
    final Logger logger = Logger.getLogger(AcceleratorService.class);
    final PersonaSource personaSource;
    final VenueCodec venueCodec = new VenueCodec();
    
    AcceleratorService(PersonaSource personaSource)
    {
        this.personaSource = personaSource;
    }
}
