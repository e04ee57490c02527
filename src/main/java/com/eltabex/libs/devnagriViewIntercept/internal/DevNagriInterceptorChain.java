/*
 * Runs interceptors one after another. Each chain object shares the same list and holds one
 * position in it. proceed hands the interceptor at that position a new chain for the next
 * position, and past the end it builds the view with the request's fallback creator. With two
 * interceptors, chain 0 calls interceptor 0 with chain 1; if that interceptor proceeds,
 * interceptor 1 gets chain 2, and 2 equals the size, so the fallback runs.
 */
package com.eltabex.libs.devnagriViewIntercept.internal;

import com.eltabex.libs.devnagriViewIntercept.DevNagriInflateRequest;
import com.eltabex.libs.devnagriViewIntercept.DevNagriInflateResult;
import com.eltabex.libs.devnagriViewIntercept.DevNagriInterceptor;

import java.util.List;

public class DevNagriInterceptorChain implements DevNagriInterceptor.Chain {

    private List<DevNagriInterceptor> devNagriInterceptors;
    /**
     * Compared with equals, not ==, because it is a boxed Integer. It must be between 0 and the
     * list size; a larger value throws on get.
     */
    private Integer index;

    private DevNagriInflateRequest requestDevNagri;

    public DevNagriInterceptorChain(List<DevNagriInterceptor> devNagriInterceptors, Integer index, DevNagriInflateRequest requestDevNagri) {
        this.devNagriInterceptors = devNagriInterceptors;
        this.index = index;
        this.requestDevNagri = requestDevNagri;
    }


    @Override
    public DevNagriInflateRequest request() {
        return requestDevNagri;
    }

    @Override
    public DevNagriInflateResult proceed(DevNagriInflateRequest requestDevNagri) {
        DevNagriInflateResult inflatedResult = null;

        // Past the last interceptor, the fallback creator builds the view. If it throws, the stack
        // trace is printed and the exception is rethrown with its cause.
        if (index.equals(devNagriInterceptors.size())) {
            try {
                inflatedResult = new DevNagriInflateResult(requestDevNagri.getFallbackViewCreator().call(), requestDevNagri.getName(),
                        requestDevNagri.getContext(), requestDevNagri.getAttrs());
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        } else {
            // The request passed to proceed, possibly changed by the caller, becomes what the next
            // interceptor sees from request().
            DevNagriInterceptorChain devNagriInterceptorChain = new DevNagriInterceptorChain(devNagriInterceptors, index + 1, requestDevNagri);
            DevNagriInterceptor interceptor = devNagriInterceptors.get(index);
            // An interceptor that returns without calling proceed ends the chain there, and its
            // result is returned as is.
            inflatedResult = interceptor.intercept(devNagriInterceptorChain);
        }
        return inflatedResult;
    }
}
