package unnamed;

/**
 * One ad slot's rule as BaseStrategyAd reads it (AdConfigParser.AdConfig fills in the defaults):
 * the unit id, the on/off switch, the A/B share, the delays and the daily cap.
 * The rule's own JSON key names for these values are not known here, so mergeConfig is the
 * base one and the values stay at their defaults.
 */
public abstract class AdRuleConfig extends RuleStrategy.RuleConfig {
    public String name;
    public String description;
    public String unitId;
    // 1 turns the slot on.
    public int adSwitch;
    // -1: no A/B split.
    public int abPercent = -1;
    public long delayMinutes;
    public long updateIntervalMinutes;
    public long showIntervalMinutes;
    public int maxCount;
}
