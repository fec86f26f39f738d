package live;

/** Settings of the room-creating screen: the category (clip) its rooms are created in. */
public class LiveConfig {
    public static final String ROOM_CATEGORY = "onlive";
}
