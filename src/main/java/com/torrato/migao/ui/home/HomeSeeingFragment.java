/*
 * Fragment that only inflates a fixed layout as its content and passes the activity-created
 * callback straight to its base class, with no state of its own.
 */
package com.torrato.migao.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrato.migao.R;

import foundation.base.fragment.BaseFragment;

public class HomeSeeingFragment extends BaseFragment
{

    @Override
    protected View onCreateContentView()
    {
        return inflateContentView(R.layout.fragment_home_third);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }
}
