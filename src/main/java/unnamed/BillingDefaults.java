package unnamed;

/**
 * The pay page's config defaults, used until a config rule overrides them.
 */
public class BillingDefaults {
    // 1: the splash pay page is for users with a valid source
    public final int switchValue;
    public final int styleValue;
    public final int bannerBy;
    // percent
    public final int closeAlpha;
    public final int subStyle;
    // least open count before the splash shows the pay page
    public final int waitCount;
    // most splash showings a day
    public final int cardId;
    public final int bannerVip;
    public final int intervalMinutes;
    public final long interval;
    public final boolean arrowAnim;

    public BillingDefaults() {
        switchValue = 1;
        styleValue = 3;
        bannerBy = -1;
        closeAlpha = 100;
        subStyle = 3;
        waitCount = 1;
        cardId = 3;
        bannerVip = 1;
        intervalMinutes = 10;
        // Ten minutes in milliseconds: 10 × 60000 = 600000.
        interval = 10 * 60000L;
        arrowAnim = true;
    }

    public int getDefaultMinClickId() {
        return this.cardId;
    }

    public final int getDefaultSwitch() {
        return this.switchValue;
    }

    public final long getDefaultCooldown() {
        return this.interval;
    }

    public final int getDefaultMinCount() {
        return this.waitCount;
    }

    public final int getStyle() {
        return this.styleValue;
    }

    public final int vipBanner() {
        return this.bannerVip;
    }
}
