package com.lansano.otpublishers.headless.Public.DataModel;

/**
 * The app's UI configuration, handed to the sync notification.
 */
public class OTConfiguration {
}
