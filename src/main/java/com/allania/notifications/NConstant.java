/*
 * Gathers shared notification constants: a logger tagged notifyLog, integer codes that tell apart
 * feed, emergency, event and chat actions and removals, and string keys for one intent action and
 * several extras. Because this is an annotation type, every member is implicitly public, static
 * and final.
 */
package com.allania.notifications;

import com.allania.utility.Log;

@interface NConstant {
  Log LOG = new Log("notifyLog");

  int FEED_LIKE = 36;
  int FEED_VIEW = 35;
  int FEED_TRUST_ALL = 34;
  int FEED_TRUST = 33;
  int EMERGENCY_START_APP = 32;
  int EVENT_REJECT = 49;
  int EVENT_HELP = 48;
  int CHAT_REPLY = 65;
  int CHAT_GO = 64;
  int FEED_START_APP = 66;
  int REMOVE_FEED_NOTIFICATION = 17;
  int REMOVE_EMERGENCY_NOTIFICATION = 18;
  int REMOVE_CHAT_NOTIFICATION = 19;
  int REMOVE_FEED_TRUST_NOTIFICATION = 20;

  String ACTION_0 = "com.allania.notification.ACTION_0";
  String EXTRA_REPLY = "com.allania.notification.EXTRA_REPLY";
  String EXTRA_1 = "com.allania.notification.EXTRA_1";
  String EXTRA_2 = "com.allania.notification.EXTRA_2";
  String EXTRA_3 = "com.allania.notification.EXTRA_3";
  String EXTRA_4 = "com.allania.notification.EXTRA_4";
}
