/*
 * Application class that only defers to FqApplication's onCreate.
 */
package com.talvemex.fqgamesdk;

import com.talvemex.fqgamesdk.app.FqApplication;

/**
 * 继承FqApplication 覆盖onCreate
 */
public class MyApplication extends FqApplication {
    @Override
    public void onCreate(){
        super.onCreate();
    }
}
