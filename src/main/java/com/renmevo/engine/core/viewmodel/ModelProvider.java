package com.renmevo.engine.core.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.support.v4.app.FragmentActivity;

/**
 * Activity-scoped view models under the name the publish page uses; see ViewModelProviderHelper.
 */
public class ModelProvider {

    public static <T extends ViewModel> T getModel(FragmentActivity activity, Class<T> modelClass) {
        return ViewModelProviderHelper.of(activity, modelClass);
    }
}
