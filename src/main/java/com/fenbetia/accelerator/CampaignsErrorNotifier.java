/*
 * Pairs an error code with a result callback as a Runnable. Running it casts the callback's target
 * to a campaigns listener and reports the stored code to it.
 */
package com.fenbetia.accelerator;

final class CampaignsErrorNotifier implements Runnable
{
    final ResultCallback callback;
    final int errorCode;
    
    CampaignsErrorNotifier(ResultCallback callback, int errorCode)
    {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    public void run()
    {
        ((AcceleratorClient.CampaignsListener) callback.target).onCampaignsError(errorCode);
    }
}
