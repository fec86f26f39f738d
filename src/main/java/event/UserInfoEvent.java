package event;

/** Tells a live personal page that the user's information changed; its type says which change. */
public class UserInfoEvent {

    private final String type;

    public UserInfoEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
