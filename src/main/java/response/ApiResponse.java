package response;

public class ApiResponse {
    public Object d() {
        return null;
    }

    public boolean m() {
        return false;
    }
}
