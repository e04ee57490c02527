package com.eltabex.libs.devnagriViewIntercept;

/**
 * One link in the inflation chain. An implementation either returns its own result or calls
 * chain.proceed to hand the request to the next link.
 */
public abstract class DevNagriInterceptor {

    /**
     * Intercept called each time when an inflated request is created
     *
     * @see Chain
     */
    public abstract DevNagriInflateResult intercept(Chain chain);

    /**
     * This is the only way to proceed with the view inflation
     *
     * @see Chain
     */
    public interface Chain {

        /**
         * Call this to continue with the view inflation process
         */
        DevNagriInflateResult proceed(DevNagriInflateRequest request);

        /**
         * Current {@link DevNagriInflateRequest}
         */
        DevNagriInflateRequest request();
    }
}
