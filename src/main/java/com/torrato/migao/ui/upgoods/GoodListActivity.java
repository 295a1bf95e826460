/*
 * Shows the goods list screen by inflating activity_good_list when created; it keeps no state and
 * loads no data.
 */
package com.torrato.migao.ui.upgoods;

import android.os.Bundle;

import com.torrato.migao.R;

import foundation.base.activity.BaseActivity;

public class GoodListActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_list);
    }
}
