// Billing stand-in for the WeChat Pay (WeChat open SDK) request base class: nothing of it is sent
// anywhere; see openapi.WXApiStandIn.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request the app hands to WeChat.
 */
public abstract class BaseReq {
}
