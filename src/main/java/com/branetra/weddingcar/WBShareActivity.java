/*
 * Activity that inherits all Weibo share callback handling from its Umeng base class.
 */
package com.branetra.weddingcar;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{
}
