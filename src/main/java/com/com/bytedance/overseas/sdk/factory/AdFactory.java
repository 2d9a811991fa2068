package com.com.bytedance.overseas.sdk.factory;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.f.j;
import com.bytedance.sdk.openadsdk.l.q;

/**
 * 工厂类：根据 context 的检查结果选择实现
 */
public class AdFactory {

    /**
     * Both implementations are built from the same three arguments, so callers never depend on
     * which one the check on context picks.
     */
    public static AdComponent create(final Context context, final j adSlot, final String appName) {
        if (q.l(context)) {
            return new ConditionalAdComponent(context, adSlot, appName);
        } else {
            return new DefaultAdComponent(context, adSlot, appName);
        }
    }
}
