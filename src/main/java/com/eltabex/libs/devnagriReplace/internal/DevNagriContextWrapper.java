/*
 * Context wrapper whose resources are a DevNagriResources built over the wrapped context's own
 * resources, so text lookups through this context consult the repository first.
 * DevNagriReplace.wrapContext builds it through wrap.
 */
package com.eltabex.libs.devnagriReplace.internal;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.eltabex.db.DevNagriDatabaseRepository;

public class DevNagriContextWrapper extends ContextWrapper {
    DevNagriDatabaseRepository dbRepository;
    private Resources res;
    Context base;

    public DevNagriContextWrapper(Context base, DevNagriDatabaseRepository repository) {
        super(base);
        this.dbRepository = repository;
        this.base = base;

        // If building the replacement resources throws, the trace is printed and res stays null,
        // which getResources then returns.
        try {
            Resources baseResources = super.getResources();
            this.res = new DevNagriResources(baseResources, repository,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static DevNagriContextWrapper wrap(Context base, DevNagriDatabaseRepository dbRepository) {
        return new DevNagriContextWrapper(base, dbRepository);
    }


    /**
     * DevNagriReplace.wrapContext checks for this returned type to avoid wrapping an already
     * wrapped context.
     */
    @Override
    public Resources getResources() {
        return this.res;
    }
}
