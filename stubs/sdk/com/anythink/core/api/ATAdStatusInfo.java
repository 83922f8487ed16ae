// Stand-in for the TopOn ad SDK's ad status (com.anythink.core.api.ATAdStatusInfo): the top ad's info, none here.
package com.anythink.core.api;

public class ATAdStatusInfo {
    public ATAdInfo getATTopAdInfo() {
        return null;
    }
}
