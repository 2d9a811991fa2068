package com.com.bytedance.overseas.sdk.factory;

/**
 * What AdFactory hands out.
 */
public interface AdComponent {
}
