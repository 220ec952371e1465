/*
 * Groups shared constants for the API layer: path fragments that follow the v2 prefix, paging and
 * search sizes, a local terms page, and device and app identifiers.
 */
package com.allania.api;

public @interface ApiConstant {
    String API2 = "/api/v2/";

    String REL_WATCH = "rel/watch";
    String HELPERS_PLUS_GET_COMMUNITY_ANALYTICS = "helpersplus/getCommunityAnalytics";

    int STARTING_PAGE_INDEX = 0;
    int EVENTS_PAGE_SIZE = 70;
    int FEED_PAGE_SIZE = 20;

    int RADIUS = 10000;
    int LIMIT = 1000;

    int FIRST_NEW_VERSION = 189;

    String FEED_EXPOSED = "feed/exposed";
    String FEED_UPDATE_VIEWED = "feed/updateviewed";
    String FEED_UPDATE_DISMISSED = "feed/pdatedismissed";
    String FEED_UPDATE_ENGAGED = "feed/updateengaged";
    String FEED_UPDATE_LIKED = "feed/updateliked";
    String FEED_UPDATE_UNLIKED = "feed/updateunliked";
    String FEED_UPDATE_PINNED = "feed/updatepinned";

    /**
     * Points at a file bundled in the app's assets folder, which can be read without network
     * access.
     */
    String TERMS_OFFLINE = "file:///android_asset/terms.html";

    String DEVICE_TYPE = "android";

    String APP_VERSION = "6.2.1";
}
