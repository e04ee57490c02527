/*
 * Resources subclass that sends text lookups (strings, texts, quantity strings, string and text
 * arrays, plus getIdentifier) to a DevNagriResourcesDelegate. Every other overridden lookup goes
 * unchanged to the wrapped base Resources. The delegate may rebuild its own copy of the base for
 * the chosen locale, but the final base held here is never replaced. Non-text values,
 * getConfiguration and the resource-name queries therefore keep the original configuration.
 * Methods not overridden run on the superclass state built from the base's assets, metrics and
 * configuration.
 */
package com.eltabex.libs.devnagriReplace.internal;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.eltabex.db.DevNagriDatabaseRepository;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class DevNagriResources extends Resources {
    /**
     * Original resources; the target of every non-text forward and the starting point handed to
     * the delegate.
     */
    private final Resources baseResources;
    private final DevNagriDatabaseRepository dbRepository;
    /**
     * Owns locale switching and repository lookups for all text methods below.
     */
    DevNagriResourcesDelegate resourcesDelegate;
    /**
     * Passed to the delegate, which uses it to create configuration contexts when the locale
     * changes.
     */
    private final Context context;

    public DevNagriResources(Resources baseResources, DevNagriDatabaseRepository dbRepository, Context context) {
        // The superclass is built from the same assets, metrics and configuration, so inherited
        // members that are not overridden see the same resource tables.
        super(baseResources.getAssets(), baseResources.getDisplayMetrics(), baseResources.getConfiguration());
        this.baseResources = baseResources;
        this.dbRepository = dbRepository;
        this.context = context;
        // The delegate gets the same base object but may swap its own reference on later text
        // calls.
        resourcesDelegate = new DevNagriResourcesDelegate(context ,baseResources, dbRepository);
    }

    @Override
    public int getIdentifier(String name, String defType, String defPackage) {
        return resourcesDelegate.getIdentifier(name, defType,
                defPackage);
    }

    @Override
    public String getString(int id) throws NotFoundException {
         return resourcesDelegate.getString(id);
    }

    @Override
    public String getString(int id, Object... formatArgs) throws NotFoundException {
        return resourcesDelegate.getString(id, formatArgs);
    }

    @Override
    public CharSequence getText(int id) throws NotFoundException {
        return resourcesDelegate.getText(id);
    }

    @Override
    public CharSequence getText(int id, CharSequence def) {
       return resourcesDelegate.getText(id, def);
    }

    @Override
    public CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
        return resourcesDelegate.getQuantityText(id, quantity);
    }

    @Override
    public String getQuantityString(int id, int quantity) throws NotFoundException {
        return resourcesDelegate.getQuantityString(id, quantity);
    }

    @Override
    public String getQuantityString(int id, int quantity, Object... formatArgs) throws NotFoundException {
        return resourcesDelegate.getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public String[] getStringArray(int id) throws NotFoundException {
        return resourcesDelegate.getStringArray(id);
    }

    @Override
    public CharSequence[] getTextArray(int id) throws NotFoundException {
        return resourcesDelegate.getTextArray(id);
    }

    @Override
    public Typeface getFont(int id) throws NotFoundException {
        return baseResources.getFont(id);
    }

    @Override
    public int[] getIntArray(int id) throws NotFoundException {
        return baseResources.getIntArray(id);
    }

    @Override
    public TypedArray obtainTypedArray(int id) throws NotFoundException {
        return baseResources.obtainTypedArray(id);
    }

    @Override
    public float getDimension(int id) throws NotFoundException {
        return baseResources.getDimension(id);
    }

    @Override
    public int getDimensionPixelOffset(int id) throws NotFoundException {
        return baseResources.getDimensionPixelOffset(id);
    }

    @Override
    public int getDimensionPixelSize(int id) throws NotFoundException {
        return baseResources.getDimensionPixelSize(id);
    }

    @Override
    public float getFraction(int id, int base, int pbase) {
        return baseResources.getFraction(id, base, pbase);
    }

    @Override
    public Drawable getDrawable(int id) throws NotFoundException {
        return baseResources.getDrawable(id);
    }

    @Override
    public Drawable getDrawable(int id, Theme theme) throws NotFoundException {
        return baseResources.getDrawable(id, theme);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density) throws NotFoundException {
        return baseResources.getDrawableForDensity(id, density);
    }

    @Override
    public Drawable getDrawableForDensity(int id, int density, Theme theme) {
        return baseResources.getDrawableForDensity(id, density, theme);
    }

    @Override
    public Movie getMovie(int id) throws NotFoundException {
        return baseResources.getMovie(id);
    }

    @Override
    public int getColor(int id) throws NotFoundException {
        return baseResources.getColor(id);
    }

    @Override
    public int getColor(int id, Theme theme) throws NotFoundException {
        return baseResources.getColor(id, theme);
    }

    @Override
    public ColorStateList getColorStateList(int id) throws NotFoundException {
        return baseResources.getColorStateList(id);
    }

    @Override
    public ColorStateList getColorStateList(int id, Theme theme) throws NotFoundException {
        return baseResources.getColorStateList(id, theme);
    }

    @Override
    public boolean getBoolean(int id) throws NotFoundException {
        return baseResources.getBoolean(id);
    }

    @Override
    public int getInteger(int id) throws NotFoundException {
        return baseResources.getInteger(id);
    }

    @Override
    public float getFloat(int id) {
        return baseResources.getFloat(id);
    }

    @Override
    public XmlResourceParser getLayout(int id) throws NotFoundException {
        return baseResources.getLayout(id);
    }

    @Override
    public XmlResourceParser getAnimation(int id) throws NotFoundException {
        return baseResources.getAnimation(id);
    }

    @Override
    public XmlResourceParser getXml(int id) throws NotFoundException {
        return baseResources.getXml(id);
    }

    @Override
    public InputStream openRawResource(int id) throws NotFoundException {
        return baseResources.openRawResource(id);
    }

    @Override
    public InputStream openRawResource(int id, TypedValue value) throws NotFoundException {
        return baseResources.openRawResource(id, value);
    }

    @Override
    public AssetFileDescriptor openRawResourceFd(int id) throws NotFoundException {
        return baseResources.openRawResourceFd(id);
    }

    @Override
    public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        baseResources.getValue(id, outValue, resolveRefs);
    }

    @Override
    public void getValue(String name, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        baseResources.getValue(name, outValue, resolveRefs);
    }

    @Override
    public void getValueForDensity(int id, int density, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
        baseResources.getValueForDensity(id, density, outValue, resolveRefs);
    }

    @Override
    public TypedArray obtainAttributes(AttributeSet set, int[] attrs) {
        return baseResources.obtainAttributes(set, attrs);
    }

    @Override
    public void updateConfiguration(Configuration config, DisplayMetrics metrics) {
        baseResources.updateConfiguration(config, metrics);
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        return baseResources.getDisplayMetrics();
    }

    @Override
    public Configuration getConfiguration() {
        return baseResources.getConfiguration();
    }

    @Override
    public String getResourceName(int resid) throws NotFoundException {
        return baseResources.getResourceName(resid);
    }

    @Override
    public String getResourcePackageName(int resid) throws NotFoundException {
        return baseResources.getResourcePackageName(resid);
    }

    @Override
    public String getResourceTypeName(int resid) throws NotFoundException {
        return baseResources.getResourceTypeName(resid);
    }

    @Override
    public String getResourceEntryName(int resid) throws NotFoundException {
        return baseResources.getResourceEntryName(resid);
    }

    @Override
    public void parseBundleExtras(XmlResourceParser parser, Bundle outBundle) throws IOException, XmlPullParserException {
        baseResources.parseBundleExtras(parser, outBundle);

    }

    @Override
    public void parseBundleExtra(String tagName, AttributeSet attrs, Bundle outBundle) throws XmlPullParserException {
        baseResources.parseBundleExtra(tagName, attrs, outBundle);
    }
}
