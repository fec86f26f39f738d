package auth;

import java.util.HashMap;

/** The sign-in values that go with the app's requests (AppContext.getAuthMap), such as the device's OAID. */
public class AuthHandler {
    protected final HashMap<String, String> map = new HashMap<>();

    public void setOaid(String oaid) {
        map.put("oaid", oaid);
    }

    public HashMap<String, String> getMap() {
        return map;
    }
}
