// Stand-in for Facebook Audience Network: an ad that failed to load.
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the library's AdError, which offers getErrorCode() and
 * getErrorMessage().
 */
public class AdError {
}
