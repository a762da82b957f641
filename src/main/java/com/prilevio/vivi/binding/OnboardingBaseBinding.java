/*
 * Base binding for an onboarding screen. It forwards the component, root and field count to
 * ViewDataBinding. It exposes the next button, toolbar and view pager as public final fields.
 */
package com.prilevio.vivi.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class OnboardingBaseBinding extends ViewDataBinding {

    public final View nextButton;

    public final Toolbar toolbar;

    public final ViewPager viewPager;

    protected OnboardingBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Guideline guidelineIndicator
            , Guideline guidelineNext
            , ImageView logo
            , View nextButtonView
            , TextView title
            , Toolbar toolbar
            , ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        // The field is named nextButton but takes the parameter nextButtonView.
        this.nextButton = nextButtonView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
