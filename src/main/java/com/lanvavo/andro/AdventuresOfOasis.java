package com.lanvavo.andro;

import android.app.Application;

import di.AppModules;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;

public final class AdventuresOfOasis extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Koin starts once per process here, before any activity is created, so every module from
        // AppModules.Registry.getAll() can resolve the application context.
        GlobalContext.INSTANCE.startKoin(new Function1() {
            public final void configure(KoinApplication koinApplication) {
                KoinExtKt.androidContext(koinApplication, AdventuresOfOasis.this);
                koinApplication.modules(AppModules.Registry.getAll());
            }

            @Override
            public Object invoke(Object o) {
                configure((KoinApplication) o);

                // Function1 must return a value, so Unit.INSTANCE is returned.
                return Unit.INSTANCE;
            }
});

    }
}
