/*
 * Stand-in for the phone's ad and store service, which the desktop does not have: the banner and
 * match-end calls print one line each, and the store page address comes from the system property
 * game.rateUrl.
 */
package app.desktop;

import app.core.GameSession;

public class DesktopSession implements GameSession {
    @Override
    public void setBannerVisible(boolean visible, boolean top) {
        System.out.println("session: banner visible " + visible + ", top " + top);
    }

    @Override
    public void recordResult() {
        System.out.println("session: match result recorded");
    }

    @Override
    public String getRateUrl() {
        return System.getProperty("game.rateUrl", "https://play.google.com/store/apps/details?id=app");
    }
}
