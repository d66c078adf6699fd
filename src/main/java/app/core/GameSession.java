package app.core;

/**
 * The phone's ad and store service, handed in by the start.
 */
public interface GameSession {
    /**
     * top chooses where the banner is shown.
     */
    void setBannerVisible(boolean visible, boolean top);

    void recordResult();

    /**
     * The store page that the rate buttons open.
     */
    String getRateUrl();
}
