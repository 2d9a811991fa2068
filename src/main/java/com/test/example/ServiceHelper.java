package com.test.example;

import java.util.concurrent.TimeUnit;

import org.schabi.newpipe.extractor.ServiceList;
import org.schabi.newpipe.extractor.StreamingService;

public class ServiceHelper {

    /**
     * Returns the cache expiration in milliseconds for the passed service id
     *
     * @param serviceId the service id
     * @return the cache expiration time
     */
    public static long getCacheExpirationMillis(final int serviceId) {
        // SoundCloud entries expire after 5 minutes (300000 ms); every other service after 1 hour
        // (3600000 ms).
        if (serviceId == ServiceList.SoundCloud.getServiceId()) {
            return TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);
        }

        return TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS);
    }

    public static boolean isBeta(final StreamingService s) {
        // Only a service named exactly "YouTube" counts as non-beta; the match is case-sensitive.
        switch (s.getServiceInfo().getName()) {
            case "YouTube":
                return false;
            default:
                return true;
        }
    }
}
