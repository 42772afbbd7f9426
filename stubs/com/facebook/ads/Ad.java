// Stand-in for Facebook Audience Network: what the listeners are handed.
package com.facebook.ads;

public interface Ad {
}
