// Stand-in for com.bytedance.sdk.openadsdk.core.f.j (Pangle SDK internals, not served):
// an ad slot; the app only passes it along.
package com.bytedance.sdk.openadsdk.core.f;

public class j {
}
