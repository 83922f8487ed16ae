/*
 * Eagerly created single instance whose execute simply calls the request's own execute.
 */
package core.app.main.data;

import app.base.framework.net.HttpRequest;

/**
 * Runs prepared requests.
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void execute(HttpRequest request) {
        request.execute();
    }
}
