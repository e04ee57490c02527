/*
 * Lets the view transformer manager reword inflated views before they reach the caller. If the
 * manager builds a view for the tag name itself, that view is transformed and returned at once, so
 * later interceptors and the fallback creator never run. Otherwise the request goes on down the
 * chain, and the view that comes back is transformed before it is returned.
 */
package com.eltabex.libs.devnagriReword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.eltabex.libs.devnagriViewIntercept.DevNagriInflateResult;
import com.eltabex.libs.devnagriViewIntercept.DevNagriInterceptor;

public class DevNagriRewordInterceptor extends DevNagriInterceptor {

    @Override
    public DevNagriInflateResult intercept(Chain chain) {
        String name = chain.request().getName();
        Context context = chain.request().getContext();
        AttributeSet attrs = chain.request().getAttrs();

        View view = DevNagriReword.getViewTransformerManager().createView(name, context, attrs);
        if (view != null) {
            view = rewordView(view, attrs);
            return new DevNagriInflateResult(view, name, context, attrs);
        }
        // Only reached when the manager returned null, for example for a tag name it does not
        // handle.
        DevNagriInflateResult result = (chain).proceed(chain.request());
        result.setView(rewordView(result.getView(), result.getAttrs()));
        return result;
    }


    /**
     * Transforming needs both the view and its XML attributes, so a null view or null attributes
     * pass through unchanged.
     */
    private View rewordView(View view, AttributeSet attrs) {
        if (view != null && attrs != null) {
            return DevNagriReword.getViewTransformerManager().transform(view, attrs);
        }
        return view;
    }
}
