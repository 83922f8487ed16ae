package core.app.main.data;

import app.base.framework.net.HttpRequest;

/**
 * Runs prepared requests. enqueue is the same as execute.
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void execute(HttpRequest request) {
        request.execute();
    }

    public void enqueue(HttpRequest request) {
        execute(request);
    }
}
