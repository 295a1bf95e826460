package com.torrato.migao;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博 Callback Activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
