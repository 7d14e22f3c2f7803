package events;

/**
 * The one event the screens post and subscribe to through EventBus: a plain type ("RefreshAccount",
 * "RefreshTips", a tab name, "game of the day", ...) and, for a match to open, its id.
 */
public class MatchEvent {
    public String type;
    public Integer matchId;

    public MatchEvent(String type) {
        this.type = type;
    }
}
