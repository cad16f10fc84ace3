/*
 * Runnable that fetches the current persona result from the service and passes it to the result
 * callback, wrapped in a delivery Runnable. The listener and looper fields appear only in the
 * debug log line. The delivery reaches the listener through the callback's target rather than
 * through this class's listener field.
 */
package com.fenbetia.accelerator;

import android.os.Looper;

import com.fenbetia.Result2;

class PersonaResultNotifier implements Runnable
{
    private static final String LOG_PREFIX = decode("");
    
    final AcceleratorService service;
    final AcceleratorClient.OnPersonaResultListener listener;
    final Looper looper;
    final ResultCallback callback;
    
    PersonaResultNotifier(AcceleratorService service, AcceleratorClient.OnPersonaResultListener listener, Looper looper, ResultCallback callback)
    {
        this.service = service;
        this.listener = listener;
        this.looper = looper;
        this.callback = callback;
    }
    
    public void run()
    {
        // The check avoids building the message string when debug logging is off.
        if (service.logger.isDebugEnabled()) {
            service.logger.debug(LOG_PREFIX + listener + " " + looper);
        }
        // The result holds either the persona in first or an error code in second, and the
        // delivery branches on which one is present.
        Result2 persona = service.personaSource.getPersona();
        callback.deliver(new PersonaResultDelivery(this, persona));
    }
    
    // Strings are kept XOR-encoded in the class file and decoded once at class load.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles with position, so indexes 0, 5 and 10 share one key, as do 1, 6 and
            // 11. Applying the same XOR twice restores the input.
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 84;
                    break;
                default:
                    key = 28;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded strings share a single instance.
        return new String(chars).intern();
    }
}
