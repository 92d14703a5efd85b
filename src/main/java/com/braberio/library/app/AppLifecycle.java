/*
 * Startup and shutdown callbacks used by SplashActivity and BaseApplication during launch and
 * termination.
 */
package com.braberio.library.app;

import com.braberio.library.error.NetworkException;

public interface AppLifecycle {

    void initializeOnWorkThread() throws NetworkException;

    void initializeOnMainThread();

    void onInitializeCompleted();

    void onDestroy();


}
