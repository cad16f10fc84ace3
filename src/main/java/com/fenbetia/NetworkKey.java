package com.fenbetia;

import java.io.Serializable;

/**
 * An immutable class that encapsulates the state for uniquely identifying a
 * network.
 * <p>
 * Two NetworkKey objects are defined to be equal if and only if their BSSID,
 * SSID and network name values are equal.
 * <p>
 * Optionally, you can give names to your networks.
 **/
@MarkerAnnotation
public final class NetworkKey
    implements Serializable
{
    private static final long serialVersionUID = -6753952426227660682L;

    /**
     * Constructs a NetworkKey with an optional friendly name.
     * 
     * @param networkName the friendly name of the access point, an empty
     *        string is accepted, if you don't want to set one.
     * @param bssid the BSSID of the access point
     * @param ssid the network name of the access point
     **/
    public NetworkKey(String networkName,
                      String bssid,
                      String ssid)
    {
        bssid_ = bssid;
        ssid_ = ssid;
        networkName_ = networkName;
    }

    /**
     * Constructs a NetworkKey without a friendly name.
     * 
     * @param bssid the BSSID of the access point
     * @param ssid the network name of the access point
     **/
    public NetworkKey(String bssid,
                      String ssid)
    {
        this("", bssid, ssid);
    }

    /**
     * Returns the BSSID part of this NetworkKey.
     * 
     * @return the BSSID of the access point
     **/
    public String getBssid()
    {
        return bssid_;
    }

    /**
     * Returns the SSID part of this NetworkKey.
     * 
     * @return the network name
     **/
    public String getSsid()
    {
        return ssid_;
    }

    /**
     * Returns the network name, or friendly name, if you choose to incorporate
     * one. It will return an empty String if you don't.
     * 
     * @return the friendly name, possibly empty
     * @see {@link #hasNetworkName()}
     **/
    public String getNetworkName()
    {
        return networkName_;
    }

    /**
     * Tells whether a friendly name was defined for this NetworkKey.
     * 
     * @return whether a friendly name was defined
     * @see {@link #getNetworkName()}
     **/
    public boolean hasNetworkName()
    {
        return networkName_.length() > 0;
    }

    /**
     * Compares two NetworkKey objects.
     * <p>
     * Two NetworkKey objects are defined to be equal if and only if their
     * BSSID, SSID and network name values are equal.
     **/
    @Override
    public boolean equals(Object other)
    {
        if (other == null) {
            return false;
        }

        try {
            NetworkKey key = (NetworkKey)other;

            return (bssid_ == key.bssid_ || (bssid_ != null &&
                                             bssid_.equals(key.bssid_))) &&
                   (ssid_ == key.ssid_ || (ssid_ != null &&
                                           ssid_.equals(key.ssid_))) &&
                   (networkName_ == key.networkName_ ||
                    (networkName_ != null &&
                     networkName_.equals(key.networkName_)));
        } catch (ClassCastException cce) {
            return false;
        }
    }

    /**
     * Generates the hash code for this NetworkKey, which depends on the BSSID,
     * SSID and name.
     **/
    @Override
    public int hashCode()
    {
        int hash = 17;

        hash = 37 * hash + bssid_.hashCode();
        hash = 37 * hash + ssid_.hashCode();
        hash = 37 * hash + networkName_.hashCode();
        return hash;
    }

    /**
     * Returns a user-friendly representation of the NetworkKey.
     **/
    @Override
    public String toString()
    {
        return ssid_ + ":" + bssid_ + ":" + networkName_;
    }

    private final String bssid_;
    private final String ssid_;
    private final String networkName_;
}
