package com.renmevo.engine.core.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Gets the view model of a class scoped to an activity or a fragment: the same instance for the
 * same owner while it lives. A model created here has its onCreate run before it is handed out.
 */
public class ViewModelProviderHelper {

    private static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            T model;
            try {
                model = modelClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            if (model instanceof BaseViewModel) {
                ((BaseViewModel) model).onCreate();
            }
            return model;
        }
    };

    public static <T extends ViewModel> T of(FragmentActivity activity, Class<T> modelClass) {
        return ViewModelProviders.of(activity, FACTORY).get(modelClass);
    }

    public static <T extends ViewModel> T of(Fragment fragment, Class<T> modelClass) {
        return ViewModelProviders.of(fragment, FACTORY).get(modelClass);
    }

    public static <T extends ViewModel> T get(FragmentActivity activity, Class<T> modelClass) {
        return of(activity, modelClass);
    }

    public static <T extends ViewModel> T get(Fragment fragment, Class<T> modelClass) {
        return of(fragment, modelClass);
    }

    public static <T extends ViewModel> T getViewModel(FragmentActivity activity, Class<T> modelClass) {
        return of(activity, modelClass);
    }

    public static <T extends ViewModel> T getViewModel(Fragment fragment, Class<T> modelClass) {
        return of(fragment, modelClass);
    }
}
