/*
 * Wraps an existing AppCompatDelegate and forwards its lifecycle, menu, action bar, window and
 * content-view calls to that delegate unchanged. It adds behaviour in two places. In onCreate it
 * swaps the delegate registration so this wrapper, not the base delegate, is the one registered as
 * active. In attachBaseContext2 it passes the resulting context through
 * DevNagriWrapContext.perform. Declaring it in the androidx.appcompat.app package lets it reach
 * AppCompatDelegate members that are only visible inside that package, such as the registration
 * calls used in onCreate.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import com.eltabex.libs.devnagriViewIntercept.DevNagriWrapContext;

public class DevNagriAppCompatDelegateWrapper extends AppCompatDelegate {

    /**
     * The delegate that receives the forwarded calls. It is set only in the constructor, so a null
     * passed there fails on the first forwarded call.
     */
    private AppCompatDelegate baseDelegate;
    /**
     * Supplies the replacement context used by wrap; perform may return null, and wrap treats that
     * as "keep the incoming context".
     */
    private DevNagriWrapContext devNagriWrapContext;

    /**
     * Package-level constructor, so only code in this package can create the wrapper. Neither
     * argument is checked for null.
     */
    DevNagriAppCompatDelegateWrapper(AppCompatDelegate baseDelegate, DevNagriWrapContext devNagriWrapContext) {
        this.baseDelegate = baseDelegate;
        this.devNagriWrapContext = devNagriWrapContext;
    }

    @Override
    public ActionBar getSupportActionBar() {
        return baseDelegate.getSupportActionBar();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        baseDelegate.setSupportActionBar(toolbar);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return baseDelegate.getMenuInflater();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The base delegate's own onCreate runs first. The registration swap comes after it, so
        // the entry the base delegate may hold ends up replaced by this wrapper.
        baseDelegate.onCreate(bundle);
        // Register this wrapper as the active delegate in place of the base one
        removeActivityDelegate(baseDelegate);
        // Registering the wrapper means later lookups of active delegates see this object, and so
        // see this object's attachBaseContext2 behaviour.
        addActiveDelegate(this);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        baseDelegate.onPostCreate(bundle);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        baseDelegate.onConfigurationChanged(configuration);
    }

    @Override
    public void onStart() {
        baseDelegate.onStart();
    }

    @Override
    public void onStop() {
        baseDelegate.onStop();
    }

    @Override
    public void onPostResume() {
        baseDelegate.onPostResume();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return baseDelegate.findViewById(id);
    }

    @Override
    public void setContentView(View view) {
        baseDelegate.setContentView(view);
    }

    @Override
    public void setContentView(int resId) {
        baseDelegate.setContentView(resId);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        baseDelegate.setContentView(view, layoutParams);
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        baseDelegate.addContentView(view, layoutParams);
    }

    @Override
    public Context attachBaseContext2(Context context) {
        // The context passes through three steps in order: the superclass default, then the base
        // delegate, then wrap. For example, input C becomes C1 from super and C2 from the base
        // delegate. If perform(C2) yields C3, C3 is returned; if perform(C2) returns null, C2 is
        // returned.
        return wrap(baseDelegate.attachBaseContext2(super.attachBaseContext2(context)));
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        baseDelegate.setTitle(charSequence);
    }

    @Override
    public void invalidateOptionsMenu() {
        baseDelegate.invalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        baseDelegate.onDestroy();
    }

    @Override
    public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
        return baseDelegate.getDrawerToggleDelegate();
    }

    @Override
    public boolean requestWindowFeature(int featureId) {
        return baseDelegate.requestWindowFeature(featureId);
    }

    @Override
    public boolean hasWindowFeature(int featureId) {
        return baseDelegate.hasWindowFeature(featureId);
    }

    @Override
    public ActionMode startSupportActionMode(androidx.appcompat.view.ActionMode.Callback callback) {
        return baseDelegate.startSupportActionMode(callback);
    }

    @Override
    public void installViewFactory() {
        baseDelegate.installViewFactory();
    }

    @Override
    public View createView(View view, String name, Context context, AttributeSet attributeSet) {
        // View creation is passed to the base delegate unchanged; the wrapper does not alter the
        // view, name or attributes.
        return baseDelegate.createView(view, name, context, attributeSet);
    }

    @Override
    public void setHandleNativeActionModesEnabled(boolean enabled) {
        baseDelegate.setHandleNativeActionModesEnabled(enabled);
    }

    @Override
    public boolean isHandleNativeActionModesEnabled() {
        return baseDelegate.isHandleNativeActionModesEnabled();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        baseDelegate.onSaveInstanceState(bundle);
    }

    @Override
    public boolean applyDayNight() {
        return baseDelegate.applyDayNight();
    }

    @Override
    public void setLocalNightMode(int mode) {
        baseDelegate.setLocalNightMode(mode);
    }

    /**
     * Returns perform's result when it is non-null; otherwise it returns the argument unchanged. A
     * null result therefore never replaces the context.
     */
    private Context wrap(Context context) {
        Context baseContext = this.devNagriWrapContext.perform(context);
        if (baseContext != null) return baseContext;
        return context;
    }
}
