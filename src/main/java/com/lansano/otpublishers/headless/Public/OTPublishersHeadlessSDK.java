package com.lansano.otpublishers.headless.Public;

/**
 * The SDK instance that the app creates and hands to the sync notification.
 */
public class OTPublishersHeadlessSDK {
}
