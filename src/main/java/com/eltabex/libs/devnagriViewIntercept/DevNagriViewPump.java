/*
 * Holds the global interceptor list, which init fills and DevNagriInterceptorChain walks in order.
 */
package com.eltabex.libs.devnagriViewIntercept;

import java.util.Arrays;
import java.util.List;

public class DevNagriViewPump {

    public static List<DevNagriInterceptor> devNagriInterceptors;


    public DevNagriViewPump() {

    }

    public static void init(DevNagriInterceptor... interceptors) {
        // Each call replaces the whole list; until init runs it is null. Arrays.asList returns a
        // fixed-size list backed by the array.
        devNagriInterceptors = Arrays.asList(interceptors);
    }
}
