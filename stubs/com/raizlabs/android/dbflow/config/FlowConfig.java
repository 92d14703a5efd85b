/*
 * Small working replacement of DBFlow's FlowConfig, written for this project (DBFlow is not served
 * by any registry here). It is not DBFlow's code.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * What FlowManager.init needs: the application context the databases are opened with.
 */
public final class FlowConfig {
    private final Context context;

    private FlowConfig(Builder builder) {
        this.context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            Context app = context.getApplicationContext();
            this.context = app != null ? app : context;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
