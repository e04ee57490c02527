/*
 * Mutable holder for one inflation call: the tag name, context, attributes, parent view and a
 * fallback creator. Interceptors read it through chain.request() and may change it or pass another
 * request to proceed. When every interceptor has proceeded, DevNagriInterceptorChain calls the
 * fallback creator to build the view.
 */
package com.eltabex.libs.devnagriViewIntercept;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.Callable;

public class DevNagriInflateRequest {

    public String name;

    public Context context;

    public AttributeSet attrs;

    /**
     * Package-private, unlike the other fields, so code outside this package reaches it only
     * through getParent and setParent.
     */
    View parent;

    /**
     * Called only when the chain is past its last interceptor; any exception it throws is rethrown
     * wrapped in a RuntimeException.
     */
    public Callable<View> fallbackViewCreator;

    public DevNagriInflateRequest(String name, Context context, AttributeSet attrs, View parent, Callable<View> fallbackViewCreator) {
        this.name = name;
        this.context = context;
        this.attrs = attrs;
        this.parent = parent;
        this.fallbackViewCreator = fallbackViewCreator;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return this.name;
    }

    public void setContext(Context context){
        this.context  =  context;
    }

    public AttributeSet getAttrs() {
        return attrs;
    }

    public void setAttrs(AttributeSet attrs) {
        this.attrs = attrs;
    }

    public Context getContext(){
        return this.context;
    }

    public void setParent(View parent){
        this.parent = parent;
    }

    public View getParent(){
        return this.parent;
    }

    public void setFallbackViewCreator(Callable<View> fallbackViewCreator){
        this.fallbackViewCreator = fallbackViewCreator;
    }

    public Callable<View> getFallbackViewCreator(){
        return this.fallbackViewCreator;
    }
}
