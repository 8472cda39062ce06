/*
 * Holds the view pager and tab layout found under the consumer home root. The binding declares no
 * variables and no observed fields, so every override reports that there is nothing to do.
 */
package com.peldeto.g3.databinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peldeto.g3.R;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/activity_consumer_home.
 */
public class ActivityConsumerHomeBinding extends ViewDataBinding {
    public final ViewPager viewPager;
    public final TabLayout tab;

    public ActivityConsumerHomeBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed local fields; it is zero here, so
        // onFieldChange never has a field to handle.
        super(bindingComponent, root, 0);
        // findViewById returns null when the id is absent from the inflated layout, so both fields
        // rely on the layout keeping these ids.
        viewPager = root.findViewById(R.id.viewPager);
        tab = root.findViewById(R.id.tab);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
