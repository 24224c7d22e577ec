/*
 * Builds view models for one project. It passes the stored project id to a single-int constructor
 * when the class has one, and falls back to the no-argument constructor otherwise.
 */
package com.ixravel.m2service.client.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

public class JobsiteDocumentViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private int projectId;

    public JobsiteDocumentViewModelFactory(int projectId) {
        this.projectId = projectId;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            T model;
            try {
                // getDeclaredConstructor together with setAccessible also reaches non-public
                // constructors.
                Constructor<T> constructor = modelClass.getDeclaredConstructor(int.class);
                constructor.setAccessible(true);
                model = constructor.newInstance(projectId);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                model = modelClass.getDeclaredConstructor().newInstance();
            }
            return model;
        } catch (Exception e) {
            // Any reflection failure, including a class that has neither constructor, surfaces as
            // an UnsupportedOperationException that wraps the cause.
            throw new UnsupportedOperationException("Failed to create view model ", e);
        }
    }
}
