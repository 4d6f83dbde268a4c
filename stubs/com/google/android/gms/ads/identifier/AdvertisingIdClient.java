/*
 * Stand-in for Google Play services' advertising id client, which is not served and is an ad
 * service: every device reads as one with ad tracking limited, whose id is all zeros.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) {
        // Unlike Play services, this never throws.
        return new Info();
    }

    public static final class Info {
        public String getId() {
            return "00000000-0000-0000-0000-000000000000";
        }
    }
}
